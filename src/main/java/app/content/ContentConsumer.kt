/*
 * Hands each list of market rows to the HomeViewModel's itemsState; a kind other than 2 throws
 * IllegalArgumentException, and an owner of another class fails its cast.
 */
package app.content

import app.list.ListItem
import app.market.HomeViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Kind 2, the market: shows the rows. */
class ContentConsumer(private val owner: Any, private val kind: Int) : Consumer<List<ListItem>> {
    override fun accept(items: List<ListItem>) {
        when (kind) {
            2 -> (owner as HomeViewModel).itemsState.accept(items)
            else -> throw IllegalArgumentException("ContentConsumer kind $kind")
        }
    }
}

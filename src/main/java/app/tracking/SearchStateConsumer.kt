package app.tracking

import app.market.HomeViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Kind 1, the market: the search is off, so its text is cleared. */
class SearchStateConsumer(private val owner: Any, private val kind: Int) : Consumer<Boolean> {
    override fun accept(active: Boolean) {
        when (kind) {
            1 -> (owner as HomeViewModel).searchInput.setText("")
            else -> throw IllegalArgumentException("SearchStateConsumer kind $kind")
        }
    }
}

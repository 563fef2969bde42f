package app.content

import app.list.ListItem
import app.market.items.MarketCoinItem
import app.market.items.SearchAllItem
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Kind 2, the market: the rows whose coin matches the query (all rows for an empty query), then a
 * row that searches all coins for it.
 */
class ContentCombiner(private val owner: Any, private val kind: Int) : BiFunction<String, List<ListItem>, List<ListItem>> {
    override fun apply(text: String, items: List<ListItem>): List<ListItem> = when (kind) {
        2 -> {
            val query = text.trim()
            if (query.isEmpty()) items
            else items.filter { it !is MarketCoinItem || it.matches(query) } + SearchAllItem(query)
        }
        else -> throw IllegalArgumentException("ContentCombiner kind $kind")
    }
}

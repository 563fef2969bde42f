package app.market.items

import app.list.ListItem
import app.ui.rows.Row
import coins.MarketCoin

/** A coin row of the market list; rows of the same coin are the same item. */
data class MarketCoinItem(val row: Row<MarketCoin>) : ListItem() {

    val coin: MarketCoin
        get() = row.payload

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is MarketCoinItem && newItem.row.id == row.id

    /** True when the coin's name or ticker contains [query], ignoring case. */
    fun matches(query: String): Boolean =
        coin.name.contains(query, ignoreCase = true) || coin.symbol.contains(query, ignoreCase = true)
}

package app.market.items

import app.list.ListItem

/** The last row while the market list is filtered: opens the search over all coins. */
data class SearchAllItem(val query: String) : ListItem()

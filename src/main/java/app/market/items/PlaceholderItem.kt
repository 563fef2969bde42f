package app.market.items

import app.list.ListItem

/** An empty row shown at [position] while the market loads. */
data class PlaceholderItem(val position: Int) : ListItem()

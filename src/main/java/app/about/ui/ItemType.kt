package app.about.ui

import ui.list.ListItemType

/** The rows of the about screen, by the view type AboutAdapter creates their holders for. */
enum class ItemType(override val viewType: Int) : ListItemType {
    APP_INFO_ITEM(0),
    RATE_ITEM(1),
    ITEM(2),
    COPYRIGHT(3)
}

package app.recycler

import ui.list.ListItemType

/** The rows of the transactions list, by the view type their holders are created with. */
enum class ItemType(override val viewType: Int) : ListItemType {
    PROMPT(0),
    SWITCHER(1)
}

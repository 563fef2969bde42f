package app.qualatia.ui

import ui.list.ListItemType

/** The rows of the QualaTia form, by the view type QualaTiaAdapter creates their holders for. */
enum class ItemType(override val viewType: Int) : ListItemType {
    IMAGE(0),
    TEXT(1),
    LINKED_TEXT(2),
    LABEL(3),
    INPUT(4),
    INFO(5)
}

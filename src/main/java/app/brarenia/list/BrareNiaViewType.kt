package app.brarenia.list

import ui.list.ListItemType

/** The rows of the selectors: a wallet, asset or coin ([ITEM]), a plain text choice ([TEXT]) and a message ([MESSAGE]). */
enum class BrareNiaViewType(override val viewType: Int) : ListItemType {
    ITEM(0),
    TEXT(1),
    MESSAGE(2)
}

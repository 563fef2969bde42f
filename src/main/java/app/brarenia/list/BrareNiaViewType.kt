package app.brarenia.list

import ui.list.ListItemType

/** The rows of the wallet selector: a wallet or asset ([ITEM]) and a plain text choice ([TEXT]). */
enum class BrareNiaViewType(override val viewType: Int) : ListItemType {
    ITEM(0),
    TEXT(1)
}

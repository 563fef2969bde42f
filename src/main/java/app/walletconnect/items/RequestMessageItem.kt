package app.walletconnect.items

import app.list.ListItem

/** The message the dapp asks to have signed, as the user reads it. */
data class RequestMessageItem(val message: String) : ListItem()

package app.walletconnect.items

import app.list.ListItem

/** A row of the request screen: the dapp, the wallet or the network ([label]) and its [value]. */
data class RequestInfoItem(val label: String, val value: String, val isVivid: Boolean) : ListItem()

package app.walletconnect.items

import app.list.ListItem

/** The network fee of a transaction the dapp asks for ([fee]; empty while [isLoading]). */
data class RequestFeeItem(val fee: String, val isVivid: Boolean, val isLoading: Boolean, val isError: Boolean) : ListItem()

package app.walletconnect.items

import app.list.ListItem

/** The header of the request screen. */
sealed class RequestHeaderItem : ListItem() {
    /** The request's kind ([title]) with its [icon], while it waits for the user. */
    data class RequestAddressItem(val title: String, val icon: Int) : RequestHeaderItem()

    /** The outcome once the user approved. */
    data class RequestTitleItem(val title: String) : RequestHeaderItem()
}

package app.main.model

/** A quick action of the main screen: which one it is ([type]), its [title] and [iconRes]. */
data class ActionItem(val type: Type, val title: Int, val iconRes: Int) : MainItem() {

    enum class Type { SEND, RECEIVE, ADD_TOKEN, WALLETS }
}

package app.asset.ui

/** Which screen asks the asset picker for an asset. */
object CallerScreen {
    enum class Source {
        /** The receive screen: the asset to receive. */
        RECEIVE,

        /** The balance: the asset to show. */
        BALANCE,

        /** Receive from the home feed, with no wallet given. */
        RECEIVE_SCREEN
    }
}

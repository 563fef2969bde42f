package navigation

/** The screens the send flow opens through the presenter's navigation messages. */
object Screens {

    /** The info screen of the wallet [ticker] at [address]. */
    data class WalletInfo(val ticker: String, val address: String) : NavigationMessage
}

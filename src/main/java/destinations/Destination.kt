package destinations

/** Where the send amount screen sends the user. */
sealed class Destination {
    /** The QR scanner, for an address. */
    object Scan : Destination()

    /** Back to the previous screen. */
    object Back : Destination()

    /** Closes the send flow. */
    object Close : Destination()

    /** The help page of sending. */
    object Help : Destination()

    /** The contacts holding addresses for [ticker]. */
    data class Contacts(val ticker: String) : Destination()

    /** The list of wallets to send from; [currentWalletId] is the one chosen now. */
    data class SelectWallet(val currentWalletId: String) : Destination()

    /** The confirmation of sending [amount] of [walletId] to [address], with [memo] when given. */
    data class Confirm(val walletId: String, val address: String, val amount: java.math.BigDecimal, val memo: String?) : Destination()
}

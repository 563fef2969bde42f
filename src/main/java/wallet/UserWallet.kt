package wallet

/** One of the user's wallets, as the trade coin selector reads it. */
class UserWallet(val wallet: Wallet) {
    /** The code of the wallet's coin, as the exchange writes it (lower case). */
    fun currencyCode(): String = wallet.ticker().lowercase()
}

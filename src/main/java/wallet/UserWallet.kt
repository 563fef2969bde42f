package wallet

/** One of the user's wallets, as the trade coin selector reads it. */
class UserWallet(val wallet: Wallet) {
    /** The code of the wallet's coin, as the exchange writes it (lower case). */
    fun currencyCode(): String = wallet.ticker().lowercase()

    /** The wallet's network as the exchange names it: an EVM coin's chain ("bsc"), else its family's payment scheme ("tron"). */
    fun network(): String = (wallet as? app.wallet.storage.EvmBlockRecord)?.network ?: payment.PaymentUri.schemeOf(wallet.family)
}

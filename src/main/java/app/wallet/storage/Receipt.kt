package app.wallet.storage

/** A transfer sent to the network: its signed transaction ([transactionData], hex) and, once known, its [hash]. */
class Receipt(val transactionData: String) {
    var hash: String? = null
}

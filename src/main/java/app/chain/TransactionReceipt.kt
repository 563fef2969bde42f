package app.chain

/** The receipt of a transfer sent to the network: app.wallet.storage.Receipt under the name the chain code uses. */
typealias TransactionReceipt = app.wallet.storage.Receipt

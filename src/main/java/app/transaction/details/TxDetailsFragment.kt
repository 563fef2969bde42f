package app.transaction.details

/**
 * The transaction details screen under the name this package's handlers use: the screen MainActivity
 * opens with the transaction under "args_transaction".
 */
typealias TxDetailsFragment = transaction.TransactionDetailsFragment

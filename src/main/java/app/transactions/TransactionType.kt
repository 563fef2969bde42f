package app.transactions

/** What the transactions switcher shows. */
enum class TransactionType {
    TRANSACTIONS
}

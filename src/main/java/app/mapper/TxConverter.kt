package app.mapper

/** Turns a chain's transaction into what the transaction list shows for it. */
interface TxConverter {
    fun convert(transaction: Any): Any
}

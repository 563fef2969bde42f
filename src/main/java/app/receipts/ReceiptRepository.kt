package app.receipts

import app.chain.TransactionReceipt

/** The receipts of the transfers sent in this run, newest last. */
class ReceiptRepository {

    private val receipts = mutableListOf<TransactionReceipt>()

    suspend fun save(receipt: TransactionReceipt) {
        synchronized(receipts) { receipts.add(receipt) }
    }
}

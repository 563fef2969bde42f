package app.receipts

import app.chain.TransactionReceipt
import io.reactivex.rxjava3.functions.Function

/** Gives back [receipt] whatever the step before it produced. */
class WithReceipt(private val receipt: TransactionReceipt) : Function<Any, TransactionReceipt> {
    override fun apply(t: Any): TransactionReceipt = receipt
}

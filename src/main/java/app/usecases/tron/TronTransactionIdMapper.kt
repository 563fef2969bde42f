/*
 * Writes the received ID into the draft given at construction and returns that same draft as a
 * success, so the draft is changed in place.
 */
package app.usecases.tron

import func.ThrowingFunction
import p3.TransactionDraft
import result.OperationResult

class TronTransactionIdMapper(
    private val transaction: TransactionDraft
): ThrowingFunction<String, OperationResult<TransactionDraft>> {
    override fun apply(it: String): OperationResult<TransactionDraft> {
        transaction.transactionId = it
        return OperationResult.Success(transaction)
    }
}

/*
 * Stores the received string as transactionId on the held transaction, mutating it, and wraps that
 * same instance in OperationResult.Success.
 */
package solana.wallet

import result.OperationResult
import transfers.TransferTransaction
import func.ThrowingFunction

class SetTransactionHash(val transaction: TransferTransaction): ThrowingFunction<String, OperationResult<TransferTransaction>> {
	override fun apply(it: String): OperationResult<TransferTransaction> {
		transaction.transactionId = it
		return OperationResult.Success(transaction)
	}
}

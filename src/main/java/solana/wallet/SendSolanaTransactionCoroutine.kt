/*
 * Sends the transaction's raw bytes through solanaGateway and suspends until the resulting string
 * arrives.
 */
package solana.wallet

import kotlinx.coroutines.rx3.await
import transfers.TransferTransaction

suspend fun SendSolanaTransaction.invoke(transaction: TransferTransaction): String {
	return solanaGateway.sendRawTransaction(transaction.rawTransaction, null).await()
}

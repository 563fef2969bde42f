/*
 * Suspending step that asks the transaction's TON gateway for transaction info, keyed by the
 * request's label, with null as the second argument.
 */
package ton.transfer

import result.OperationResult
import transaction.TransferRequest

class CreateTonTransferContinuation(
    val transaction: CreateTonTransferTransaction,
    val assetId: TransferRequest
) {
    suspend fun invokeSuspend(): OperationResult<String> {
        return transaction.tonGateway.fetchTxInfo(assetId.label, null)
    }

}

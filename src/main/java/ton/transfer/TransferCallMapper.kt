/*
 * Maps a transaction string to a Success holding transfer.withLabel(tx); apply never returns a
 * failure result.
 */
package ton.transfer

import result.OperationResult
import func.ThrowingFunction
import transaction.TransferRequest

class TransferCallMapper(val transfer: TransferRequest) : ThrowingFunction<String, OperationResult<TransferRequest>> {

    override fun apply(tx: String): OperationResult<TransferRequest> {
        return OperationResult.Success(transfer.withLabel(tx))
    }
}

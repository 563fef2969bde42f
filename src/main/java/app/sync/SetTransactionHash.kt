/*
 * Writes the emitted hash onto the held transfer request, mutating it in place, and emits that
 * same request wrapped in OperationResult.Success.
 */
package app.sync

import result.OperationResult
import app.wallet.storage.Erc20TransferRequest

class SetTransactionHash(
    private val transferRequest: Erc20TransferRequest
) : io.reactivex.rxjava3.functions.Function<String, OperationResult<Erc20TransferRequest>> {
    override fun apply(hash: String): OperationResult<Erc20TransferRequest> {
        transferRequest.transactionHash = hash
        return OperationResult.Success(transferRequest)
    }
}

/*
 * Wraps the send reply in a successful OperationResult carrying the pending transfer as updated by
 * PendingTransfer.withResult.
 */
package app.btc.transfer

import result.OperationResult
import app.transfer.model.PendingTransfer
import io.reactivex.rxjava3.functions.Function

class ReceiptMapper(val pendingTransfer: PendingTransfer) :
    Function<String, OperationResult.Success<PendingTransfer>> {

  override fun apply(t: String): OperationResult.Success<PendingTransfer> {
    return OperationResult.Success(PendingTransfer.withResult(pendingTransfer, t))
  }
}

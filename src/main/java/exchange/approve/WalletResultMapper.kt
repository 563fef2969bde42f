package exchange.approve

import io.reactivex.rxjava3.functions.Supplier
import model.ApproveData
import result.OperationResult

/** Gives, once the wallet operation is done, the approval result captured before it. */
class WalletResultMapper(val data: OperationResult<ApproveData>) : Supplier<OperationResult<ApproveData>> {
    override fun get(): OperationResult<ApproveData> = data
}

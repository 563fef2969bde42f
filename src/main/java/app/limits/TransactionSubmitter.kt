/*
 * Submits a receipt through the action runner, wraps the same receipt in OperationResult.Success
 * for the success path, and hands ResultSource a MappingFunction built from that receipt as the
 * fallback, with null as the third argument.
 */
package app.limits

import app.repository2.ActionRunner
import app.bitcoincash.fee.MappingFunction
import result.OperationResult
import flows.ResultSource
import receipts.TxReceipt
import submit.SubmitTransaction

internal class TransactionSubmitter(
    val transactionGateway: ActionRunner
) : SubmitTransaction {

    override fun submit(txReceipt: TxReceipt): ResultSource<OperationResult<TxReceipt>> {
        val succeeded = transactionGateway
            .runAction(txReceipt)
            .n(OperationResult.Success(txReceipt))
        val fallback = MappingFunction(txReceipt, 3)
        return ResultSource(succeeded, fallback, null)
    }

}

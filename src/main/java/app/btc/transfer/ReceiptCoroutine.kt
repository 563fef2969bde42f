/*
 * Suspend block that sends the transfer's signedTx through the modern gateway and returns its
 * string reply for ReceiptMapper.
 */
package app.btc.transfer

import app.transfer.model.PendingTransfer
import kotlinx.coroutines.CoroutineScope

internal class ReceiptCoroutine(val gateways: BtcGateways, private val receipt: PendingTransfer) :
    suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        val signedTx = receipt.signedTx
        return gateways.modernGateway.sendTransaction(signedTx, null)
    }
}

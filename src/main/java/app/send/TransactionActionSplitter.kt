/*
 * Sums up a transaction list as a pair of joined strings, the first for send-like items and the
 * second for receive-like ones.
 */
package app.send

import app.ui.entity.BaseTxViewModel
import status.TransactionStatus
import app.transaction.TransactionViewModel
import app.rx.combine.mapItems
import app.rx.combine.joinItems
import app.ton.gateway.WalletMapper
import app.dapp.session.ModelSelector
import func.ThrowingFunction

object TransactionActionSplitter :
    ThrowingFunction<List<BaseTxViewModel>, Pair<String, String>> {
    override fun apply(items: List<BaseTxViewModel>): Pair<String, String> {
        // Only TransactionViewModel items count. SEND, ACTIVATE, DELEGATE and the two KYC statuses
        // go to the send side, and each is mapped to the same send constant before joining.
        val actionSend = items.filter {
            it is TransactionViewModel && it.status in listOf(
                TransactionStatus.SEND,
                TransactionStatus.ACTIVATE,
                TransactionStatus.DELEGATE,
                TransactionStatus.KYC_FILTER_LEVEL,
                TransactionStatus.KYC_LEVEL
            )
        }.mapItems { WalletMapper.MapToStatus.SEND }.joinItems(false)
        // RECEIVE, CLAIM and UNREGISTER go to the receive side; items of any other status or type
        // appear in neither string.
        val actionReceive = items.filter {
            it is TransactionViewModel && it.status in listOf(
                TransactionStatus.RECEIVE,
                TransactionStatus.CLAIM,
                TransactionStatus.UNREGISTER
            )
        }.mapItems { ModelSelector.MapToStatus.RECEIVE }.joinItems(false)
        return actionSend to actionReceive
    }
}

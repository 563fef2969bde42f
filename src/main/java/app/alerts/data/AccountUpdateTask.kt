/*
 * Inserts one exchange order into the order DAO of the given gateway when run, splitting the
 * order's base and quote legs into separate columns.
 */
package app.alerts.data

import app.cex.model.OrderEntity
import func.ThrowingRunnable

class AccountUpdateTask(
    val gateway: CexOrderGateway,
    val accountId: Int?,
    val order: OrderEntity
) : ThrowingRunnable {

    override fun run() {
        val dao = gateway.cexOrderDao
        val base = order.base
        val quote = order.quote
        // accountId!! throws when the task was built with a null account, so nothing is inserted
        // in that case.
        dao.insertOrder(
            accountId!!,
            order.timestamp,
            order.orderId,
            base.currency.code ?: "",
            quote.currency.code ?: "",
            order.fee.currency,
            base.side,
            quote.side,
            order.isMaker,
            base.tag,
            quote.tag,
            base.amount,
            quote.amount
        )
    }
}

/*
 * Unwraps a flow of EventWrapper<TransactionInfo> into a flow of bare TransactionInfo payloads.
 * Collecting it collects the source through a private collector that forwards each payload to the
 * caller's collector in source order.
 */
package app.wallet10

import app.cardano.model.TransactionInfo
import common.EventWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedTokenFlow2(
    private val wrapped: Flow<EventWrapper<TransactionInfo>>
) : Flow<TransactionInfo> {
    override suspend fun collect(collector: FlowCollector<TransactionInfo>) {
        wrapped.collect(MappedTokenCollector(collector))
    }

    private class MappedTokenCollector(
        private val wrapped: FlowCollector<TransactionInfo>
    ) : FlowCollector<EventWrapper<TransactionInfo>> {
        override suspend fun emit(value: EventWrapper<TransactionInfo>) {
            // A null payload throws NullPointerException, which ends the collection.
            wrapped.emit(value.value!!)
        }
    }
}

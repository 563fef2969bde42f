/*
 * Collecting this flow collects the wrapped one through a private collector, which emits each
 * unwrapped TonToken to the caller's collector in source order, with nothing buffered, filtered or
 * reordered.
 */
package app.wallet10

import common.EventWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ton.transfer.TonToken

/**
 * Flow wrapper that forwards the payloads of [EventWrapper] events to a downstream collector.
 */
class WalletTokenFlow(
    private val wrapped: Flow<EventWrapper<TonToken>>
) : Flow<TonToken> {
    override suspend fun collect(collector: FlowCollector<TonToken>) {
        wrapped.collect(WalletTokenCollector(collector))
    }

    private class WalletTokenCollector(
        private val collector: FlowCollector<TonToken>
    ) : FlowCollector<EventWrapper<TonToken>> {
        override suspend fun emit(value: EventWrapper<TonToken>) {
            // A null payload throws NullPointerException from emit, so collection ends with that
            // exception.
            collector.emit(value.value!!)
        }
    }
}

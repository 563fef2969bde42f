/*
 * Unwraps a flow of EventWrapper<EvmErc20Token> into plain tokens. Each collect subscribes the
 * upstream anew through a TokenFlowCollector, which passes every wrapped value to the caller's
 * collector.
 */
package app.wallet10

import common.EventWrapper
import app.wallet.storage.EvmErc20Token
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MappedTokenFlow(private val upstream: Flow<EventWrapper<EvmErc20Token>>) : Flow<EvmErc20Token> {
    override suspend fun collect(collector: FlowCollector<EvmErc20Token>) {
        upstream.collect(TokenFlowCollector<EvmErc20Token>(collector))
    }


    internal class TokenFlowCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<EventWrapper<T>> {
        override suspend fun emit(value: EventWrapper<T>) {
            // A null wrapped value throws NullPointerException and ends the collection.
            downstream.emit(value.value!!)
        }
    }

}

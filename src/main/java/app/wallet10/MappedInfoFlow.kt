/*
 * Unwraps a flow of EventWrapper<SolanaToken> into plain tokens. Collecting it subscribes the
 * upstream through an InfoFlowCollector, which forwards each wrapped value downstream.
 */
package app.wallet10

import common.EventWrapper
import app.wallet9.SolanaToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MappedInfoFlow(private val upstream: Flow<EventWrapper<SolanaToken>>) : Flow<SolanaToken> {
    override suspend fun collect(collector: FlowCollector<SolanaToken>) {
        upstream.collect(InfoFlowCollector<SolanaToken>(collector))
    }


    internal class InfoFlowCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<EventWrapper<T>> {
        override suspend fun emit(value: EventWrapper<T>) {
            // A null wrapped value throws NullPointerException, which ends the collection with
            // that error.
            downstream.emit(value.value!!)
        }
    }

}

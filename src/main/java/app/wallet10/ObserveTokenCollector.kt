/*
 * Forwards each event's wrapped value downstream; a null value throws NullPointerException.
 */
package app.wallet10

import common.EventWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveTokenCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<EventWrapper<T>> {
    override suspend fun emit(value: EventWrapper<T>) {
        downstream.emit(value.value!!)
    }
}

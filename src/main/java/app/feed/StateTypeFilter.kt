package app.feed

import func.ThrowingFunction
import state.EventWrapper
import state.OperationResult

/**
 * Passes only events whose value is a success result; a null value throws rather than returning
 * false.
 */
object StateTypeFilter : ThrowingFunction<EventWrapper<*>, Boolean> {
    override fun apply(it: EventWrapper<*>): Boolean = it.value!! is OperationResult.Success }

/*
 * Passes only events whose value is OperationResult.Success. A null value throws
 * NullPointerException.
 */
package app.feed

import func.ThrowingFunction
import common.EventWrapper
import result.OperationResult

object StateTypeFilter : ThrowingFunction<EventWrapper<*>, Boolean> {
    override fun apply(it: EventWrapper<*>): Boolean = it.value!! is OperationResult.Success<*> }

/*
 * Unwraps a DataState.Data payload as a list; other states or payload types fail the cast with
 * ClassCastException.
 */
package app.valvonor

import result.DataState
import func.ThrowingFunction

object ResultListExtractor : ThrowingFunction<DataState<*>, List<*>> {
    override fun apply(it: DataState<*>): List<*> {
        return (it as DataState.Data<*>).data as List<*>
    }
}

/*
 * Accepts a state only when it is DataState.Data holding a non-empty collection; other payload
 * types throw ClassCastException.
 */
package app.valvonor

import result.DataState
import func.ThrowingPredicate

object NonEmptyResultFilter : ThrowingPredicate<DataState<*>> {
    override fun test(it: DataState<*>): Boolean {
        return it is DataState.Data<*> && !(it.data as Collection<*>).isEmpty()
    }
}

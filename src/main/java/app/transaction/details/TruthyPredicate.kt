/*
 * Accepts an EventWrapper exactly when isPresent is true; a value of any other type throws
 * ClassCastException.
 */
package app.transaction.details

import common.EventWrapper
import func.ThrowingPredicate

object TruthyPredicate : ThrowingPredicate<Any> {
    override fun test(it: Any): Boolean {
        val wrapper = it as EventWrapper<*>
        return wrapper.isPresent
    }
}

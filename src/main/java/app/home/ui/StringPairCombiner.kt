/*
 * Pairs two strings in argument order, and any non-string input throws ClassCastException.
 */
package app.home.ui

import base.Pair
import func.ThrowingBiFunction

internal object StringPairCombiner : ThrowingBiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        return Pair(t1 as String, t2 as String)
    }
}

/*
 * Passes only items that are true after a cast to Boolean, and other types throw.
 */
package app.rx.combine

object IsTruePredicate : io.reactivex.rxjava3.functions.Predicate<Any> {
    override fun test(t: Any): Boolean = t as Boolean
}

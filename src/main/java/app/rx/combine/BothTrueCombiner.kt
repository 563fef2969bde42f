/*
 * ANDs two inputs cast to Boolean, and casts the second only when the first is true.
 */
package app.rx.combine

object BothTrueCombiner : io.reactivex.rxjava3.functions.BiFunction<Any, Any, Boolean> {
    override fun apply(isCondition1: Any, isCondition2: Any): Boolean =
        isCondition1 as Boolean && isCondition2 as Boolean
}

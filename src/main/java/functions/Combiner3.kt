package functions

import io.reactivex.rxjava3.functions.Function3

/** Combines the latest values of three streams ([combine]). */
interface Combiner3<A : Any, B : Any, C : Any, R : Any> : Function3<A, B, C, R> {
    fun combine(a: A, b: B, c: C): R

    override fun apply(a: A, b: B, c: C): R = combine(a, b, c)
}

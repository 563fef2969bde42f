package functions

import io.reactivex.rxjava3.functions.Function4

/** Combines the latest values of four streams ([combine]). */
interface Combiner4<A : Any, B : Any, C : Any, D : Any, R : Any> : Function4<A, B, C, D, R> {
    fun combine(a: A, b: B, c: C, d: D): R

    override fun apply(a: A, b: B, c: C, d: D): R = combine(a, b, c, d)
}

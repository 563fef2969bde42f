package app.util

import io.reactivex.rxjava3.core.Single

/**
 * Waits for all eight sources, then gives their values, in order, to [combiner] and follows the
 * Single it returns.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, R : Any> combineLatest(
    s1: Single<T1>, s2: Single<T2>, s3: Single<T3>, s4: Single<T4>,
    s5: Single<T5>, s6: Single<T6>, s7: Single<T7>, s8: Single<T8>,
    combiner: (T1, T2, T3, T4, T5, T6, T7, T8) -> Single<R>,
): Single<R> = Single.zip(s1, s2, s3, s4, s5, s6, s7, s8) { a, b, c, d, e, f, g, h ->
    combiner(a, b, c, d, e, f, g, h)
}.flatMap { it }

package rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

/** Runs [first] and [second] together and continues with the Single [combiner] makes of both values. */
fun <A : Any, B : Any, R : Any> combineLatestPair(
    first: Single<A>,
    second: Single<B>,
    combiner: BiFunction<A, B, Single<R>>
): Single<R> = Single.zip(first, second, combiner).flatMap { it }

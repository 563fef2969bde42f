package rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

/** Waits for [first] and [second], then subscribes to the Single [combiner] makes of them. */
@Suppress("UNCHECKED_CAST")
fun <A : Any, B : Any> zipFlatMap(first: Single<A>, second: Single<B>, combiner: BiFunction<A, B, Any>): Single<Any> =
    Single.zip(first, second, combiner).flatMap { it as Single<Any> }

package rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import org.reactivestreams.Publisher

/** Runs [first] and [second] together and continues with the Single [combiner] makes of both values. */
fun <A : Any, B : Any, R : Any> combineLatestPair(
    first: Single<A>,
    second: Single<B>,
    combiner: BiFunction<A, B, Single<R>>
): Single<R> = Single.zip(first, second, combiner).flatMap { it }

/** The latest values of this and [other], made one by [combiner] whenever either changes (once both have one). */
fun <A : Any, B : Any, R : Any> Flowable<A>.combinePairWrapped(other: Publisher<B>, combiner: BiFunction<in A, in B, out R>): Flowable<R> =
    Flowable.combineLatest(this, other, combiner)

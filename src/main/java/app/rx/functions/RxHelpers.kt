package app.rx.functions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

/** Small Rx helpers. Where a relay is passed twice, the second argument is the one read. */
object RxHelpers {

    @JvmField val EMPTY_ACTION: RxConsumers.Empty = RxConsumers.Empty

    /** The first value of [source], or nothing when it completes empty. */
    @JvmStatic
    fun <T : Any> firstElement(relay: ObservableSource<T>, source: ObservableSource<T>): Maybe<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).firstElement()

    /** Both values, combined by [combiner] once both Singles succeed. */
    @JvmStatic
    fun <A : Any, B : Any, R : Any> combineValues(first: SingleSource<A>, second: SingleSource<B>, combiner: BiFunction<in A, in B, out R>): Single<R> =
        Single.zip(first, second, combiner)

    /** Subscribed on io, observed on the main thread. */
    @JvmStatic
    fun <T : Any> withSchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> withSchedulers(source: Single<T>): Single<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

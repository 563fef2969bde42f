/*
 * Each helper only decorates its argument and returns a new stream, and nothing runs until the
 * caller subscribes the result. The names do not tell which operator is used: observeOnIo and
 * subscribeOnIo both call subscribeOn, while observeOnMain and observeOnMainObservable call
 * observeOn. The wrap overloads turn plain sources into the concrete types the other helpers take,
 * and the combine overloads hand two sources to zip or combineLatest.
 */
package app.rx.combine

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Scheduler and combining helpers: work is subscribed on the io scheduler ("onIo"), results are
 * observed on the Android main thread ("onMain").
 */
object CombineUtilsKt {

    /**
     * Only delivery moves to the main thread; the source still subscribes and does its work on
     * whichever thread subscribes it.
     */
    @JvmStatic
    fun <T : Any> observeOnMain(source: Single<T>): Single<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeOnMain(source: Observable<T>): Observable<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeOnMain(source: Maybe<T>): Maybe<T> = source.observeOn(AndroidSchedulers.mainThread())

    /**
     * The Flowable's items are queued by observeOn before they reach the main thread.
     */
    @JvmStatic
    fun <T : Any> observeOnMain(source: Flowable<T>): Flowable<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun observeOnMain(source: Completable): Completable = source.observeOn(AndroidSchedulers.mainThread())

    /**
     * Same chain as observeOnMain for an Observable.
     */
    @JvmStatic
    fun <T : Any> observeOnMainObservable(source: Observable<T>): Observable<T> = source.observeOn(AndroidSchedulers.mainThread())

    /**
     * This calls subscribeOn, so the source's subscription and work start on an io thread, while
     * signals reach the subscriber on whatever thread the source emits them.
     */
    @JvmStatic
    fun <T : Any> observeOnIo(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T : Any> observeOnIo(source: Observable<T>): Observable<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T : Any> observeOnIo(source: Maybe<T>): Maybe<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun observeOnIo(source: Completable): Completable = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun observeOnIoCompletable(source: Completable): Completable = source.subscribeOn(Schedulers.io())

    /**
     * Same operator as observeOnIo for a Single.
     */
    @JvmStatic
    fun <T : Any> subscribeOnIo(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T : Any> subscribeOnIo(source: Observable<T>): Observable<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T : Any> subscribeOnIo(source: Maybe<T>): Maybe<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun subscribeOnIo(source: Completable): Completable = source.subscribeOn(Schedulers.io())

    /** Subscribed on io, observed on the main thread. */
    @JvmStatic
    fun <T : Any> schedule(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * subscribeOn sets where the work starts and observeOn sets where its success or error is
     * delivered: first io, then the main thread.
     */
    @JvmStatic
    fun <T : Any> schedule(source: Single<T>): Single<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun schedule(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * An existing Observable is returned unchanged; any other source is wrapped.
     */
    @JvmStatic
    fun <T : Any> wrap(source: ObservableSource<T>): Observable<T> =
        if (source is Observable<T>) source else Observable.wrap(source)

    /**
     * Unlike the Observable overload, every source goes through Single.wrap.
     */
    @JvmStatic
    fun <T : Any> wrap(source: SingleSource<T>): Single<T> = Single.wrap(source)

    @JvmStatic
    fun wrap(source: CompletableSource): Completable = Completable.wrap(source)

    /** Both values, combined by [combiner] once both Singles succeed. */
    @JvmStatic
    fun <A : Any, B : Any, R : Any> combine(first: SingleSource<A>, second: SingleSource<B>, combiner: BiFunction<in A, in B, out R>): Single<R> =
        Single.zip(first, second, combiner)

    /** The latest values of both, combined by [combiner] whenever either emits. */
    @JvmStatic
    fun <A : Any, B : Any, R : Any> combine(first: ObservableSource<A>, second: ObservableSource<B>, combiner: BiFunction<in A, in B, out R>): Observable<R> =
        Observable.combineLatest(first, second, combiner)
}

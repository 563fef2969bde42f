/*
 * Most helpers chain subscribeOn before observeOn, so several names give the same result:
 * applySingle, scheduleSingle, scheduleRxSingle and applySchedulers all treat a Single alike. The
 * onMainThread overloads change only where signals are delivered, never where the source is
 * subscribed.
 */
package app.rx.combine

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

/** Scheduler helpers: work subscribed on the io scheduler, results observed on the main thread. */
object RxUtils {

    /**
     * Every SingleSource, a Single included, goes through Single.wrap.
     */
    @JvmStatic
    fun <T : Any> wrap(source: SingleSource<T>): Single<T> = Single.wrap(source)

    /**
     * An existing Observable is returned unchanged; any other source is wrapped.
     */
    @JvmStatic
    fun <T : Any> wrap(source: ObservableSource<T>): Observable<T> =
        if (source is Observable<T>) source else Observable.wrap(source)

    @JvmStatic
    fun <T : Any> applySingle(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Takes a Flowable under the same name as the Single overload; its items are queued by
     * observeOn and handed to the main thread one by one.
     */
    @JvmStatic
    fun <T : Any> applySingle(source: Flowable<T>): Flowable<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The Completable's work starts on io, and its completion or error arrives on the main thread.
     */
    @JvmStatic
    fun applyCompletable(source: Completable): Completable = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> scheduleSingle(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> scheduleRxSingle(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Each item, as well as completion or error, moves from the io side to the main thread.
     */
    @JvmStatic
    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Where the source subscribes and does its work is left as its upstream sets it.
     */
    @JvmStatic
    fun <T : Any> onMainThread(source: Observable<T>): Observable<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> onMainThread(source: Single<T>): Single<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> onMainThread(source: Maybe<T>): Maybe<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> onMainThread(source: Flowable<T>): Flowable<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun onMainThread(source: Completable): Completable = source.observeOn(AndroidSchedulers.mainThread())

    /** Both values, combined by [combiner] once both Singles succeed. */
    @JvmStatic
    fun <A : Any, B : Any, R : Any> zipSingles(first: SingleSource<A>, second: SingleSource<B>, combiner: BiFunction<in A, in B, out R>): Single<R> =
        Single.zip(first, second, combiner)
}

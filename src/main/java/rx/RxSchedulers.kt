/*
 * Static helpers that put each Rx stream type on fixed schedulers. subscribeOn(io) moves the
 * subscription and the source's work to the io pool. observeOn(main) moves delivery of values and
 * terminal events to the Android main thread. applySchedulers does both, in that order. JvmStatic
 * lets Java callers use these as plain static methods. Some pairs, such as observeOnMain and
 * observeOnUi, have identical bodies, so either name gives the same stream.
 */
package rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Puts streams on the app's threads: work on the io scheduler, results on the Android main thread.
 */
object RxSchedulers {

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /**
     * subscribeOn sets where the source is subscribed wherever it sits in the chain. Values still
     * arrive on whatever thread the source emits on.
     */
    @JvmStatic
    fun <T : Any> subscribeOnIo(source: Observable<T>): Observable<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T : Any> subscribeSingleOnIo(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun <T : Any> subscribeOnIoFlowable(source: Flowable<T>): Flowable<T> = source.subscribeOn(Schedulers.io())

    /**
     * observeOn moves only the operators and the observer after it to the main thread; work
     * upstream of it stays where it was.
     */
    @JvmStatic
    fun <T : Any> observeOnMain(source: Observable<T>): Observable<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeOnUi(source: Observable<T>): Observable<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeSingleOnMain(source: Single<T>): Single<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeSingleOnUi(source: Single<T>): Single<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeMaybeOnUi(source: Maybe<T>): Maybe<T> = source.observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeOnMainFlowable(source: Flowable<T>): Flowable<T> = source.observeOn(AndroidSchedulers.mainThread())

    /** Subscribes on io and delivers on the main thread. */
    @JvmStatic
    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * This is the same io-then-main pair for Single: its one value or its error reaches the
     * observer on the main thread.
     */
    @JvmStatic
    fun <T : Any> applySchedulers(source: Single<T>): Single<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(source: Maybe<T>): Maybe<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * A Completable carries no value, so only its completion or error crosses to the main thread.
     */
    @JvmStatic
    fun applySchedulers(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(source: Flowable<T>): Flowable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Runs the work on the io scheduler. */
    @JvmStatic
    fun <T : Any> applyIo(source: Single<T>): Single<T> = source.subscribeOn(Schedulers.io())

    /**
     * applyIo adds no observeOn, so results stay on an io thread; a caller that touches views
     * still needs a main-thread hop.
     */
    @JvmStatic
    fun <T : Any> applyIo(source: Observable<T>): Observable<T> = source.subscribeOn(Schedulers.io())

    @JvmStatic
    fun applyIo(source: Completable): Completable = source.subscribeOn(Schedulers.io())
}

/*
 * Helpers for RxJava 3 streams, exposed to Java under the class name CombineUtils. The
 * combineLatest helpers zip their Singles instead of tracking latest values: they wait for every
 * source to succeed, call the function once with the values as Any?, and flatten the Single it
 * returns through Single.merge, so the result emits that inner Single's value. Any source error
 * fails the whole zip. The other helpers move subscription onto Schedulers.io() or move delivery
 * onto the Android main thread.
 */
@file:JvmName("CombineUtils")

package app.rx.combine

import java.util.Objects
import java.util.Optional

/**
 * The function gets the eight values in order (this, other, other2 … other7) as Any?, so it must
 * cast each one. It returns a Single<R> for each combination, and the result goes through Single.merge.
 */
fun <R> io.reactivex.rxjava3.core.Single<*>.combineLatestEight(
    other: io.reactivex.rxjava3.core.Single<*>,
    other2: io.reactivex.rxjava3.core.Single<*>,
    other3: io.reactivex.rxjava3.core.Single<*>,
    other4: io.reactivex.rxjava3.core.Single<*>,
    other5: io.reactivex.rxjava3.core.Single<*>,
    other6: io.reactivex.rxjava3.core.Single<*>,
    other7: io.reactivex.rxjava3.core.Single<*>,
    function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> io.reactivex.rxjava3.core.Single<R>
) = io.reactivex.rxjava3.core.Single.merge(io.reactivex.rxjava3.core.Single.zip(this, other, other2, other3, other4, other5, other6, other7, CombineFunction8(function)))

/**
 * Unlike combinePairWrapped, s0 and s1 go to Single.zip as given, without first passing through hide().
 */
fun <R> combineLatestPair(
    s0: io.reactivex.rxjava3.core.Single<*>,
    s1: io.reactivex.rxjava3.core.Single<*>,
    b: io.reactivex.rxjava3.functions.BiFunction<Any?, Any?, io.reactivex.rxjava3.core.Single<R>>
): io.reactivex.rxjava3.core.Single<R> = io.reactivex.rxjava3.core.Single.merge(io.reactivex.rxjava3.core.Single.zip(s0, s1, b))

// Wraps the value in an Optional and emits an empty one when the source fails.
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.withDefaultEmission(): io.reactivex.rxjava3.core.Single<Optional<T>> {
    // onErrorReturn comes after map, so every upstream error becomes Optional.empty() and is
    // dropped, and subscribers never get onError from this Single.
    return this.map { Optional.of(it) }.onErrorReturn { Optional.empty() }
}

/**
 * Only the completion or error signal moves to the main thread, and the upstream work keeps its
 * own scheduler.
 */
fun io.reactivex.rxjava3.core.Completable.observeOnMain(): io.reactivex.rxjava3.core.Completable = observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

/**
 * The return type is Flowable<*>, so the element type is lost and callers must cast each item.
 */
fun io.reactivex.rxjava3.core.Flowable<*>.observeOnMainMaybe(): io.reactivex.rxjava3.core.Flowable<*> = observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

/**
 * Keeps the element type T while moving emissions to the main thread.
 */
fun <T> io.reactivex.rxjava3.core.Observable<T>.observeOnMainObservable(): io.reactivex.rxjava3.core.Observable<T> = observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

/**
 * Acts on a Single and returns a Single of the same type, whose success or error arrives on the
 * main thread.
 */
fun <T> io.reactivex.rxjava3.core.Single<T>.observeOnMainFlowable(): io.reactivex.rxjava3.core.Single<T> = this.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())


/**
 * Each source passes through hide() before combining. f gets the values in argument order as Any?.
 */
fun <R> combineLatestSeven(
    s1: io.reactivex.rxjava3.core.Single<*>,
    s2: io.reactivex.rxjava3.core.Single<*>,
    s3: io.reactivex.rxjava3.core.Single<*>,
    s4: io.reactivex.rxjava3.core.Single<*>,
    s5: io.reactivex.rxjava3.core.Single<*>,
    s6: io.reactivex.rxjava3.core.Single<*>,
    s7: io.reactivex.rxjava3.core.Single<*>,
    f: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> io.reactivex.rxjava3.core.Single<R>
) = io.reactivex.rxjava3.core.Single.merge(io.reactivex.rxjava3.core.Single.zip(
    s1.hide(), s2.hide(), s3.hide(), s4.hide(), s5.hide(), s6.hide(), s7.hide(),
    CombineFunction7 { p1, p2, p3, p4, p5, p6, p7 -> f(p1, p2, p3, p4, p5, p6, p7) }))

/**
 * Same zip-then-merge shape as combineLatestSeven, but takes an RxJava Function6. For example,
 * with six Singles emitting 1 to 6, i.apply gets (1, 2, 3, 4, 5, 6) once, and a throw from apply
 * fails the result.
 */
fun <R> combineLatestSix(
    s1: io.reactivex.rxjava3.core.Single<*>,
    s2: io.reactivex.rxjava3.core.Single<*>,
    s3: io.reactivex.rxjava3.core.Single<*>,
    s4: io.reactivex.rxjava3.core.Single<*>,
    s5: io.reactivex.rxjava3.core.Single<*>,
    s6: io.reactivex.rxjava3.core.Single<*>,
    i: io.reactivex.rxjava3.functions.Function6<Any?, Any?, Any?, Any?, Any?, Any?, io.reactivex.rxjava3.core.Single<R>>
) = io.reactivex.rxjava3.core.Single.merge(io.reactivex.rxjava3.core.Single.zip(
    s1.hide(), s2.hide(), s3.hide(), s4.hide(), s5.hide(), s6.hide()
) { p1, p2, p3, p4, p5, p6 -> i.apply(p1, p2, p3, p4, p5, p6) })

/**
 * Same shape as combineLatestSix, but takes a plain Kotlin lambda of five Any? values.
 */
fun <R> combineLatestFive(
    s1: io.reactivex.rxjava3.core.Single<*>,
    s2: io.reactivex.rxjava3.core.Single<*>,
    s3: io.reactivex.rxjava3.core.Single<*>,
    s4: io.reactivex.rxjava3.core.Single<*>,
    s5: io.reactivex.rxjava3.core.Single<*>,
    s: (Any?, Any?, Any?, Any?, Any?) -> io.reactivex.rxjava3.core.Single<R>
) = io.reactivex.rxjava3.core.Single.merge(io.reactivex.rxjava3.core.Single.zip(
    s1.hide(), s2.hide(), s3.hide(), s4.hide(), s5.hide()
) { p1, p2, p3, p4, p5 -> s(p1, p2, p3, p4, p5) })

/**
 * Three-source version that wraps each source with hide() and calls Function3.apply with the
 * values in argument order.
 */
fun <R> combineLatestThree(
    s1: io.reactivex.rxjava3.core.Single<*>,
    s2: io.reactivex.rxjava3.core.Single<*>,
    s3: io.reactivex.rxjava3.core.Single<*>,
    f: io.reactivex.rxjava3.functions.Function3<Any?, Any?, Any?, io.reactivex.rxjava3.core.Single<R>>
) = io.reactivex.rxjava3.core.Single.merge(io.reactivex.rxjava3.core.Single.zip(
    s1.hide(), s2.hide(), s3.hide()
) { p1, p2, p3 -> f.apply(p1, p2, p3) })

/**
 * Wraps both sources in hide() and re-wraps b, then delegates to combineLatestPair.
 */
fun <R> combinePairWrapped(
    s0: io.reactivex.rxjava3.core.Single<*>,
    s1: io.reactivex.rxjava3.core.Single<*>,
    b: io.reactivex.rxjava3.functions.BiFunction<Any?, Any?, io.reactivex.rxjava3.core.Single<R>>
) = combineLatestPair(
    s0 = s0.hide(),
    s1 = s1.hide(),
    b = io.reactivex.rxjava3.functions.BiFunction { first, second -> b.apply(first, second) }
)

/**
 * Uses subscribeOn, so subscription and the Completable's work start on an io thread, and the
 * thread that receives completion is left unchanged.
 */
fun io.reactivex.rxjava3.core.Completable.observeOnIoCompletable(): io.reactivex.rxjava3.core.Completable =
    this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

/**
 * Moves subscription to the io scheduler and keeps the element type T.
 */
fun <T : Any> io.reactivex.rxjava3.core.Flowable<T>.observeOnIoMaybe(): io.reactivex.rxjava3.core.Flowable<T> =
    this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

fun <T> io.reactivex.rxjava3.core.Observable<T>.observeOnIoObservable(): io.reactivex.rxjava3.core.Observable<T> {
    val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
    // A null scheduler throws NullPointerException with the message "scheduler is null" before
    // subscribeOn runs.
    Objects.requireNonNull(scheduler, "scheduler is null")
    return this.subscribeOn(scheduler)
}

/**
 * Returns Single<*>, so callers lose the success type.
 */
fun io.reactivex.rxjava3.core.Single<*>.observeOnIoSingle(): io.reactivex.rxjava3.core.Single<*> =
    this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

/** The stream run only for its work (its items dropped), subscribed on the io scheduler. */
fun io.reactivex.rxjava3.core.Flowable<*>.observeOnIoCompletable(): io.reactivex.rxjava3.core.Completable =
    ignoreElements().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

/**
 * Has the same body as observeOnIoMaybe, since both set subscribeOn to the io scheduler.
 */
fun <T : Any> io.reactivex.rxjava3.core.Flowable<T>.subscribeOnIoFlowable(): io.reactivex.rxjava3.core.Flowable<T> =
    subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

/**
 * Unlike observeOnMainMaybe, this keeps the element type T.
 */
fun <T : Any> io.reactivex.rxjava3.core.Flowable<T>.observeOnMainThread(): io.reactivex.rxjava3.core.Flowable<T> =
    observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

/*
 * Shorthand extensions that pin where RxJava work runs. observeOnMain moves downstream delivery to
 * the Android main thread. subscribeOnIo and runOnIo move subscription, and so the source's work,
 * onto the I/O pool.
 */
package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** Delivers the items on the main thread. */
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * The Flowable form keeps backpressure across the thread switch.
 */
fun <T : Any> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

/** Subscribes on the I/O scheduler. */
fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Flowable<T>.subscribeOnIo(): Flowable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())

/** Runs the work on the I/O scheduler. */
fun io.reactivex.rxjava3.core.Completable.runOnIo(): io.reactivex.rxjava3.core.Completable = subscribeOn(Schedulers.io())

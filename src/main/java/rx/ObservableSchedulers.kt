package rx

import io.reactivex.rxjava3.core.Observable

/** Subscribes on io and delivers on the main thread (see [RxSchedulers.applySchedulers]). */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = RxSchedulers.applySchedulers(this)

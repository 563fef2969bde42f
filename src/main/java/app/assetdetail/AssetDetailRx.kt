/*
 * Scheduler helpers for the screen's Rx chains: the Io ones set where subscription and upstream
 * work run, the Main ones where downstream values are delivered.
 */
package app.assetdetail

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Uses subscribeOn, not observeOn, so the source is subscribed on the io pool and its work runs
 * there wherever this sits in the chain.
 */
fun <T : Any> Observable<T>.observeOnIoObservable(): Observable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.observeOnMainObservable(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * An Observable overload with the same body as observeOnMainObservable.
 */
fun <T : Any> Observable<T>.observeOnMainMaybe(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnIoSingle(): Single<T> = subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.observeOnMainSingle(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Maybe<T>.observeOnIoMaybe(): Maybe<T> = subscribeOn(Schedulers.io())

fun <T : Any> Maybe<T>.observeOnMainMaybe(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())

object RxRelays {
    /** The relay's values, without its Consumer side; [owner] is the relay read (the same one). */
    @Suppress("UNUSED_PARAMETER")
    fun <T : Any> asObservable(relay: BehaviorRelay<T>, owner: BehaviorRelay<T>): Observable<T> = relay.hide()
}

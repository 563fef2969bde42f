package rxutils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

// The sources only produce values, so each may be taken as one of a wider value type (T, which
// may be nullable: PriceGateway.getTransactionState hands out a Flowable<Any?>).

/** Runs on the io scheduler and delivers its result on the main thread. */
@Suppress("UNCHECKED_CAST")
fun <T> Single<out T>.applySingleSchedulers(): Single<T> =
    (this as Single<T>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Runs on the io scheduler and delivers its values on the main thread. */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<out T>.applyFlowableSchedulers(): Flowable<T> =
    (this as Flowable<T>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Runs on the io scheduler and delivers its end on the main thread. */
fun Completable.applyCompletableSchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

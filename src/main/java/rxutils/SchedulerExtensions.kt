package rxutils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Run on the IO threads, completion delivered on the main thread. */
fun Completable.applyCompletableSchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Run on the IO threads, items delivered on the main thread. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Flowable<out T>.applyFlowableSchedulers(): Flowable<T> =
    (this as Flowable<T>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

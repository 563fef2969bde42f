package rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** Runs [source] on the io scheduler and reports its end on the Android main thread. */
fun scheduleCompletable(source: Completable): Completable =
    source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Runs [source] on the io scheduler and delivers its value on the Android main thread. */
fun <T : Any> scheduleSingle(source: Single<T>): Single<T> =
    source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

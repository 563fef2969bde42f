package utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** [source] working on the io scheduler and delivering on the main thread. */
fun <T : Any> applyObservableSchedulers(source: Observable<T>): Observable<T> =
    source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** [source] working on the io scheduler and delivering on the main thread. */
fun <T : Any> applyFlowableSchedulers(source: Flowable<T>): Flowable<T> =
    source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

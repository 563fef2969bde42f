package rxutils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/** Delivers the values of the observable on the main thread. */
fun <T : Any> Observable<T>.observeOnMainObservable(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

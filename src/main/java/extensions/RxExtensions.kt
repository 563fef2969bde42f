package extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** Values delivered on the main thread. */
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeSingleOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

/** Subscribed (and so run) on a background thread. */
fun <T : Any> Observable<T>.subscribeOnBackground(): Observable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.subscribeSingleOnBackground(): Single<T> = subscribeOn(Schedulers.io())

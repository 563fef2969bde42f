/*
 * Scheduler extensions with one name per stream type. The subscribe* functions run the
 * subscription and upstream work on the io pool. The observe* functions hand the later operators
 * and the observer to the Android main thread. Chaining one of each gives io work with main-thread
 * results.
 */
package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** Subscribes upstream on the IO scheduler. */
fun <T : Any> Flowable<T>.subscribeFlowableOnIo(): Flowable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.subscribeObservableOnIo(): Observable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.subscribeSingleOnIo(): Single<T> = subscribeOn(Schedulers.io())

fun Completable.subscribeCompletableOnIo(): Completable = subscribeOn(Schedulers.io())

/** Delivers the items on the main thread. */
fun <T : Any> Flowable<T>.observeFlowableOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeObservableOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeSingleOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

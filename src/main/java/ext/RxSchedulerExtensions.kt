package ext

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import rx.RxSchedulers

/** The app's schedulers (rx.RxSchedulers) as extensions of the stream they apply to. */
fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> = RxSchedulers.subscribeOnIo(this)

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = RxSchedulers.observeOnMain(this)

fun <T : Any> Flowable<T>.subscribeOnIoFlowable(): Flowable<T> = RxSchedulers.subscribeOnIoFlowable(this)

fun <T : Any> Flowable<T>.observeOnMainFlowable(): Flowable<T> = RxSchedulers.observeOnMainFlowable(this)

fun <T : Any> Single<T>.subscribeOnIoSingle(): Single<T> = RxSchedulers.subscribeSingleOnIo(this)

fun <T : Any> Single<T>.observeOnMainSingle(): Single<T> = RxSchedulers.observeSingleOnMain(this)

/** Zips [first] and [second], then runs the Single that [zipper] makes of the pair. */
fun <A : Any, B : Any, R : Any> zipFlatten(first: Single<A>, second: Single<B>, zipper: BiFunction<A, B, Single<R>>): Single<R> =
    Single.zip(first, second, zipper).flatMap { it }

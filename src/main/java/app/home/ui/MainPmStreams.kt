package app.home.ui

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

// The RxJava operators under the short names MainPm calls them by.

internal fun <T : Any> Flowable<T>.p(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

internal fun <T : Any, R : Any> Flowable<T>.o(mapper: Function<in T, out R>): Flowable<R> = map(mapper)

internal fun <T : Any> Observable<T>.o(): Observable<T> = distinctUntilChanged()

internal fun <T : Any> Flowable<T>.v(timeout: Long, unit: TimeUnit): Flowable<T> = debounce(timeout, unit)

internal fun <T : Any> Observable<out T>.x(first: Observable<out T>): Observable<T> = Observable.concat(first, this)

internal fun <T : Any> Flowable<T>.j(): Flowable<T> = distinctUntilChanged()

internal fun <T : Any> BehaviorRelay<T>.K(): Boolean = hasValue()

internal fun <T : Any> Single<T>.e(delay: Long, unit: TimeUnit): Single<T> = delay(delay, unit)

/** The feed's list scroll listener, under the short name the feed adds it by. */
internal fun androidx.recyclerview.widget.RecyclerView.j(listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener) =
    addOnScrollListener(listener)

package app.send2

import base.BasePresenter
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import presentation.Presenter
import presentation.PresenterProperty
import wallet.Wallet

// The stream calls of AmountSendPresenter under the short names it uses.

/** Subscribes with [onNext], [onError] and [onComplete]. */
internal fun <T : Any> Observable<out T>.z(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    (this as Observable<T>).subscribe(onNext, onError, onComplete)

/** Each value mapped by [mapper]. */
internal fun <T : Any, R : Any> Observable<T>.u(mapper: Function<in T, out R>): Observable<R> = map(mapper)

/** The values [predicate] passes. */
internal fun <T : Any> Observable<T>.p(predicate: Predicate<in T>): Observable<T> = filter(predicate)

/** The value [first] gives, then the values of this stream. */
internal fun <T : Any> Observable<T>.y(first: Single<T>): Observable<T> = startWith(first)

/** Gives the first value to [observer]. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<*>.a(observer: SingleObserver<in T>) = (this as Observable<T>).firstOrError().subscribe(observer)

/** Subscribes with [onSuccess] and [onError]. */
internal fun <T : Any> Single<T>.m(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = subscribe(onSuccess, onError)

/** This Single as a Maybe. */
internal fun <T : Any> Single<T>.q(): Maybe<T> = toMaybe()

/** Subscribes with [onSuccess], [onError] and [onComplete]. */
internal fun <T : Any> Maybe<out T>.q(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    (this as Maybe<T>).subscribe(onSuccess, onError, onComplete)

/** The value mapped by [mapper]. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : Any> Maybe<*>.o(mapper: Function<T, R>): Maybe<R> = (this as Maybe<T>).map(mapper)

/** The value of the Maybe [mapper] gives for this value. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Maybe<T>.k(mapper: Function<T, Any>): Maybe<Any> = flatMap { mapper.apply(it) as MaybeSource<Any> }

/** Keeps [disposable] in this set. */
internal fun CompositeDisposable.c(disposable: Disposable) = add(disposable)

/** The current value of a relay, read with get(). */
internal fun interface RelayValue<T> {
    fun get(): T?
}

internal val <T : Any> BehaviorRelay<T>.e: RelayValue<T>
    get() = RelayValue { value }

/** The subscriptions a presenter keeps until it is destroyed. */
internal val BasePresenter.destroyDisposables: CompositeDisposable
    get() = disposables

/** The subscriptions a presenter keeps until its view unbinds. */
internal val Presenter.unbindDisposables: UnbindDisposables
    get() = UnbindDisposables(this)

internal class UnbindDisposables(private val presenter: Presenter) {
    /** Keeps [disposable] until the view unbinds. */
    fun c(disposable: Disposable) = presenter.untilUnbind(disposable)
}

/** The values of a state, from its current one on. */
internal fun <T : Any> PresenterProperty<T>.observable(): Observable<T> = hide()

/** The values sent through a command. */
internal val <T : Any> PresenterProperty<T>.events: Observable<T>
    get() = hide()

/** Whether [other] is this same wallet (the same asset), perhaps with another balance. */
internal fun Wallet.isSameWallet(other: Wallet): Boolean = assetId == other.assetId

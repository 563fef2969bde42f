package app.presentation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import presentation.PresenterProperty

/**
 * Sends each value of this stream to [consumer] on the main thread while the view is bound: the
 * subscription ends when the presenter of this property unbinds.
 */
fun <T : Any> Observable<T>.bind(consumer: Consumer<in T>) {
    val subscription = observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)
    val presenter = (this as? PresenterProperty<*>)?.presenter
    if (presenter != null) presenter.untilUnbind(subscription)
}

/** Runs [block] with each value of this property on the main thread while the view is bound. */
fun <T : Any> PresenterProperty<T>.observe(block: (T) -> Unit) = bind(Consumer { block(it) })

/** Runs [block] for each command of this property while the view is bound. */
fun <T : Any> PresenterProperty<T>.handle(block: (T) -> Unit) = bind(Consumer { block(it) })

/** Passes [value] from the view to this action of the presenter. */
fun <T : Any> Consumer<in T>.render(value: T) = accept(value)

/** Sets [value] as this state's value. */
fun <T : Any> PresenterProperty<T>.set(value: T) = accept(value)

/** The values this property passes on, as an Observable. */
fun <T : Any> PresenterProperty<T>.asObservable(): Observable<T> = observe()

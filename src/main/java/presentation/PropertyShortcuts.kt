package presentation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

// The property helpers screens import by name (the statistics screen).

/** A state of this presenter (see [Presenter.state]). */
fun <T : Any> Presenter.state(initialValue: T? = null): PresenterProperty<T> = state(initialValue)

/** A command of this presenter to its view (see [Presenter.command]). */
fun <T : Any> Presenter.command(): PresenterProperty<T> = command()

/** This property read as an Observable. */
fun <T : Any> PresenterProperty<T>.observable(): Observable<T> = this

/** Sends [value] into this property. */
fun <T : Any> PresenterProperty<T>.send(value: T) = accept(value)

/** Sends [value] into this property. */
fun <T : Any> PresenterProperty<T>.emit(value: T) = accept(value)

/** Makes [value] this state's current value. */
fun <T : Any> PresenterProperty<T>.update(value: T) = accept(value)

/** Hands each value of this state or command to [consumer] on the main thread while the view is bound. */
infix fun <T : Any> PresenterProperty<T>.bindTo(consumer: (T) -> Unit) {
    val disposable = observeOn(AndroidSchedulers.mainThread()).subscribe { consumer(it) }
    presenter?.untilUnbind(disposable)
}

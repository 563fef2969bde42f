package presentation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

// How a view binds to its presenter's properties: each binding lasts until the view unbinds.

/** Passes what this view stream emits (clicks, edits) into the presenter's [target] property. */
infix fun <T : Any> Observable<out T>.bindTo(target: PresenterProperty<T>) {
    val disposable = subscribe { target.accept(it) }
    val presenter = target.presenter
    if (presenter != null) presenter.untilUnbind(disposable)
}

/** Renders this state with [consumer] on the main thread: its current value first, then each change. */
infix fun <T : Any> PresenterProperty<T>.observe(consumer: Consumer<in T>) {
    val disposable = observeOn(AndroidSchedulers.mainThread()).subscribe { consumer.accept(it) }
    presenter?.untilUnbind(disposable)
}

/** Hands each event of this command (or action) to [consumer] on the main thread. */
infix fun <T : Any> PresenterProperty<T>.observeEvents(consumer: Consumer<in T>) {
    val disposable = observeOn(AndroidSchedulers.mainThread()).subscribe { consumer.accept(it) }
    presenter?.untilUnbind(disposable)
}

/** Renders [state] with [handler] on the main thread while the view is bound. */
fun <T : Any> observeState(state: PresenterProperty<T>, handler: (T) -> Unit) = state observe Consumer { handler(it) }

/** Hands each event of [command] to [handler] on the main thread while the view is bound. */
fun <T : Any> observeCommand(command: PresenterProperty<T>, handler: (T) -> Unit) = command observeEvents Consumer { handler(it) }

/** Sends [value] into this property (a view action to its presenter). */
infix fun <T : Any> PresenterProperty<T>.accept(value: T) = this.post(value)

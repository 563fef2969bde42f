package app.pm

import app.presentation.bind
import io.reactivex.rxjava3.functions.Consumer
import presentation.observe
import presentation.observeEvents
import presentation.PresenterProperty

/** Runs [action] with each value of this property on the main thread while the view is bound. */
fun <T : Any> PresenterProperty<T>.bindTo(action: (T) -> Unit) = bind(Consumer { action(it) })

/** Passes [value] to this action of the presenter; a null value is not passed. */
fun <T : Any> PresenterProperty<T>.accept(value: T?) {
    if (value != null) (this as Consumer<T>).accept(value)
}

// -- a state's value (current first, then each change) and a command's events, given to
// [action] on the main thread while the view is bound
fun <T : Any> PresenterProperty<T>.observeState(action: (T) -> Unit) = observe(Consumer { action(it) })

fun <T : Any> PresenterProperty<T>.observeCommand(action: (T) -> Unit) = observeEvents(Consumer { action(it) })

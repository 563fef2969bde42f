package presentation

import io.reactivex.rxjava3.functions.Consumer

/** Hands each event of a presenter's command to a view's handler on the main thread, while the view is bound. */
object CommandBindings {
    @JvmStatic
    fun <T : Any> bind(command: PresenterProperty<T>, handler: (T) -> Unit) = command observeEvents Consumer { handler(it) }

    @JvmStatic
    fun <T : Any> observeEvent(command: PresenterProperty<T>, observer: Consumer<in T>) = command observeEvents observer
}

package presentation

import io.reactivex.rxjava3.functions.Consumer

/** Renders a presenter's state with a view's handler on the main thread: its value first, then each change. */
object StateBindings {
    @JvmStatic
    fun <T : Any> bind(state: PresenterProperty<T>, handler: (T) -> Unit) = state observe Consumer { handler(it) }

    @JvmStatic
    fun <T : Any> observe(state: PresenterProperty<T>, observer: Consumer<in T>) = state observe observer
    /** [bind] under the name the send screen calls. */
    @JvmStatic
    fun <T : Any> observe(state: PresenterProperty<T>, handler: (T) -> Unit) = bind(state, handler)
}

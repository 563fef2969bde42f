package presentation

import io.reactivex.rxjava3.core.Observable

/** Renders [state] with [handler] while the view is bound (see [StateBindings]). */
fun <T : Any> observe(state: PresenterProperty<T>, handler: (T) -> Unit) = StateBindings.bind(state, handler)

/** Passes what [source] emits into the presenter's [target] while the view is bound. */
fun <T : Any> bindTo(source: Observable<out T>, target: PresenterProperty<in T>) {
    val disposable = source.subscribe { target.accept(it) }
    target.presenter?.untilUnbind(disposable)
}

package app.rxbind

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import presentation.BindingHelper

/** Sends a view's events into a presenter's property while the view is bound. */
object RelayBinder {
    fun <T : Any> bind(source: Observable<T>, target: Consumer<in T>) = BindingHelper.bind(source, target)

    /** Sends [value] into [target] once. */
    fun <T : Any> push(target: Consumer<in T>, value: T) = target.accept(value)
}

/** Observes a presenter's flow into the view while the view is bound. */
object FlowBinder {
    fun <T : Any> observe(flow: Observable<T>, consumer: (T) -> Unit) = presentation.Observables.observe(flow) { consumer(it) }
}

package pm

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import presentation.BindingHelper
import presentation.Presenter
import presentation.PresenterProperty
import presentation.observeEvents

/**
 * Makes a presenter's [EventFlow]s and binds them to its view for as long as the view is bound.
 */
object EventFlowFactory {

    /** A command of [presenter]: what it sends while no view observes waits for the next one. */
    @JvmStatic
    fun <T : Any> create(presenter: Presenter): EventFlow<T> = EventFlow(presenter, PresenterProperty.Kind.COMMAND)

    /**
     * An action of [presenter]'s view. When [chain] is given, it gets the action's values and what it
     * returns (an Observable) runs until the presenter is destroyed; an error in it is dropped and the
     * chain subscribed again.
     */
    @JvmStatic
    fun <T : Any> create(presenter: Presenter, chain: ((Observable<T>) -> Any?)?): EventFlow<T> {
        val flow = EventFlow<T>(presenter, PresenterProperty.Kind.ACTION)
        if (chain != null) {
            val result = chain(flow)
            if (result is ObservableSource<*>) {
                presenter.disposables.add(Observable.wrap(result).retry().subscribe({}, {}))
            }
        }
        return flow
    }

    /** Sends each of the view's events from [source] into [target]. */
    @JvmStatic
    fun <T : Any> bind(source: ObservableSource<T>, target: Consumer<in T>): Disposable = BindingHelper.bind(source, target)

    /** Hands each event of [source] to the view's [handler]. */
    @JvmStatic
    fun <T : Any> bind(source: ObservableSource<T>, handler: (T) -> Any?): Disposable =
        BindingHelper.bind(source, Consumer { handler(it) })

    @JvmStatic
    fun <T : Any> bindEvent(source: ObservableSource<T>, handler: (T) -> Any?): Disposable = bind(source, handler)

    @JvmStatic
    fun <T : Any> collect(source: ObservableSource<T>, handler: (T) -> Any?): Disposable = bind(source, handler)

    @JvmStatic
    fun <T : Any> subscribe(source: ObservableSource<T>, handler: (T) -> Any?): Disposable = bind(source, handler)

    /** Hands each event of [command] to the view's [handler] on the main thread while the view is bound. */
    @JvmStatic
    fun <T : Any> bindEvent(command: PresenterProperty<T>, handler: (T) -> Unit) = command observeEvents io.reactivex.rxjava3.functions.Consumer { handler(it) }
}

package presentation

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import pm.ReplayStream

/**
 * Makes a presenter's states ([ReplayStream]) and renders them in its view: a state keeps its
 * latest value and gives it to each new observer first; the view's rendering lasts while the view
 * is bound.
 */
object Observables {

    @JvmStatic
    fun <T : Any> state(presenter: Presenter): ReplayStream<T> = ReplayStream.create(presenter)

    @JvmStatic
    fun <T : Any> property(presenter: Presenter): ReplayStream<T> = ReplayStream.create(presenter)

    /** A state with [initialValue] as its first value. */
    @JvmStatic
    fun <T : Any> create(presenter: Presenter, initialValue: T?): ReplayStream<T> = ReplayStream.create(presenter, initialValue)

    /**
     * A state with [initialValue] as its first value. The diff strategy of the presentation-model
     * libraries is not used (callers pass none); [mask] tells which arguments they left at their
     * defaults.
     */
    @JvmStatic
    fun <T : Any> create(presenter: Presenter, initialValue: T?, diffStrategy: Any?, mask: Int): ReplayStream<T> =
        ReplayStream.create(presenter, initialValue)

    @JvmStatic
    fun <T : Any> stateOf(presenter: Presenter, initialValue: T?, diffStrategy: Any?, mask: Int): ReplayStream<T> =
        ReplayStream.create(presenter, initialValue)

    /** Renders each value of [source] with [consumer] until the view unbinds. */
    @JvmStatic
    fun <T : Any> bind(source: ObservableSource<T>, consumer: (T) -> Any?): Disposable =
        BindingHelper.bind(source, Consumer { consumer(it) })

    @JvmStatic
    fun <T : Any> observe(source: ObservableSource<T>, consumer: (T) -> Any?): Disposable = bind(source, consumer)

    @JvmStatic
    fun <T : Any> subscribe(source: ObservableSource<T>, consumer: (T) -> Any?): Disposable = bind(source, consumer)
}

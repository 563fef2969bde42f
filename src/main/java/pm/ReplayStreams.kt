package pm

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import presentation.BindingHelper
import presentation.Presenter

/** Makes a presenter's [ReplayStream]s and renders them in its view while the view is bound. */
object ReplayStreams {

    /** A state with [initialValue] as its first value. */
    @JvmStatic
    fun <T : Any> create(presenter: Presenter, initialValue: T?): ReplayStream<T> = ReplayStream.create(presenter, initialValue)

    /**
     * A state with [initialValue] as its first value. The diff strategy of the presentation-model
     * libraries is not used (callers pass none); [mask] tells which arguments they left at their
     * defaults.
     */
    @JvmStatic
    fun <T : Any> replay(presenter: Presenter, initialValue: T?, diffStrategy: Any?, mask: Int): ReplayStream<T> =
        ReplayStream.create(presenter, initialValue)

    /** Renders each value of [source] with [consumer] until the view unbinds. */
    @JvmStatic
    fun <T : Any> bind(source: ObservableSource<T>, consumer: (T) -> Any?): Disposable =
        BindingHelper.bind(source, Consumer { consumer(it) })
}

package pm

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import presentation.Presenter

/** Makes a presenter's commands and hands them to its view while the view is bound. */
object CommandStreams {

    @JvmStatic
    fun <T : Any> create(presenter: Presenter): CommandStream<T> = EventFlowFactory.create(presenter)

    @JvmStatic
    fun <T : Any> bind(source: ObservableSource<T>, handler: (T) -> Any?): Disposable = EventFlowFactory.bind(source, handler)
}

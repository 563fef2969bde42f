package pm

import presentation.Presenter
import presentation.PresenterProperty

/**
 * A presenter's state: it keeps its latest value and replays it to each new observer first (see
 * [ReplayStreams] for binding it to the view).
 */
class ReplayStream<T : Any> internal constructor(presenter: Presenter, initialValue: T?) :
    PresenterProperty<T>(presenter, Kind.STATE, initialValue) {

    companion object {

        @JvmStatic
        fun <T : Any> create(presenter: Presenter): ReplayStream<T> = ReplayStream(presenter, null)

        /** A state with [initialValue] as its first value. */
        @JvmStatic
        fun <T : Any> create(presenter: Presenter, initialValue: T?): ReplayStream<T> = ReplayStream(presenter, initialValue)
    }
}

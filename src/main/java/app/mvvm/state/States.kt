package app.mvvm.state

import pm.ReplayStreams
import presentation.Presenter

/** A view model's state: it keeps its latest value and gives it to each new observer first. */
typealias State<T> = pm.State<T>

/** Makes a view model's states. */
object States {

    /** A state of [owner] with [initialValue] as its first value (see [ReplayStreams.replay]). */
    @JvmStatic
    fun <T : Any> state(owner: Presenter, initialValue: T?, diffStrategy: Any?, mask: Int): State<T> =
        ReplayStreams.replay(owner, initialValue, diffStrategy, mask)
}

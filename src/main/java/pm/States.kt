package pm

import presentation.Presenter

/** Makes a presenter's states ([ReplayStream]s). */
object States {

    @JvmStatic
    fun <T : Any> create(presenter: Presenter): ReplayStream<T> = ReplayStream.create(presenter)

    /** A state with [initialValue] as its first value. */
    @JvmStatic
    fun <T : Any> create(presenter: Presenter, initialValue: T?): ReplayStream<T> = ReplayStream.create(presenter, initialValue)
}

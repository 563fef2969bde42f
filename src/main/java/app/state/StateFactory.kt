package app.state

import presentation.Presenter
import presentation.PresenterProperty

/** Makes a presenter's states. */
object StateFactory {

    /** A state of [presenter] whose first value is [initialValue]. */
    @JvmStatic
    fun <T : Any> create(presenter: Presenter, initialValue: T): PresenterProperty<T> = presenter.state(initialValue)
}

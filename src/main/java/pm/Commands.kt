package pm

import presentation.Presenter

/** Makes a presenter's commands to its view. */
object Commands {

    @JvmStatic
    fun <T : Any> create(presenter: Presenter): Command<T> = presenter.command()
}

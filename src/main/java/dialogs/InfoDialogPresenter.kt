package dialogs

import base.BasePresenter
import presentation.PresenterProperty

/** Shows a [title] and a [text] until the user closes the dialog. */
class InfoDialogPresenter(title: String, text: String) : BasePresenter() {

    val title: PresenterProperty<String> = state(title)

    val text: PresenterProperty<String> = state(text)

    val closeClicks: PresenterProperty<Unit> = action()

    /** Tells the dialog to go. */
    val dismiss: PresenterProperty<Unit> = command()

    override fun onCreate() {
        disposables.add(closeClicks.subscribe { fire(dismiss) })
    }
}

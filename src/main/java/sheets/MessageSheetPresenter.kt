package sheets

import base.BasePresenter
import messages.MainMessage
import presentation.PresenterProperty

/** A sheet that tells the user something: [title] and [text], and a button that closes the sheet. */
class MessageSheetPresenter(title: String, text: String) : BasePresenter() {

    val title: PresenterProperty<String> = state(title)

    val text: PresenterProperty<String> = state(text)

    val buttonClicks: PresenterProperty<Unit> = action()

    override fun onCreate() {
        disposables.add(buttonClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}

package qrcode

import base.BasePresenter
import messages.MainMessage
import presentation.PresenterProperty

/**
 * The QR code screen's model: a [title] and the [content] the code encodes, which the user can
 * copy or share; back closes the screen.
 */
class QrCodePm(val title: String, val content: String) : BasePresenter() {

    /** The text to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    val copyClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { copyCommand.accept(content) }
    }

    val shareClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.ShareText(content)) }
    }
}

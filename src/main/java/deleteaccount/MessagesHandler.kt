package deleteaccount

import domain.SimpleErrorModel
import func.ThrowingConsumer
import messages.Messages
import presentation.Presenter

internal class MessagesHandler<T : Any>(
    private val presenter: DeleteAccountPresenter
) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        // The first message that is present wins; without any, a hidden error is shown.
        val message = (t as Messages).run { primary ?: secondary ?: tertiary } ?: SimpleErrorModel(false)
        // Any value that is not a Messages fails the cast and throws.
        Presenter.sendCommand(presenter.messageEvents, message)
    }
}

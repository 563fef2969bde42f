package app.home.ui

import messages.MessageType
import messages.SystemMessage
import notifier.SystemMessageNotifier
import priority.Priority

/**
 * Shows each error string as a low-priority ERROR system message.
 */
class ErrorMessageConsumer(private val resourceProvider: SystemMessageNotifier) : io.reactivex.rxjava3.functions.Consumer<String> {

    override fun accept(message: String) {
        resourceProvider.messages.accept(SystemMessage.Text(Priority.LOW, MessageType.ERROR, message))
    }
}

package app.home.ui

import messages.MessageType
import messages.SystemMessage
import notifier.SystemMessageNotifier
import priority.Priority

/**
 * Shows each error string as a low-priority ERROR system message.
 */
class ErrorMessageConsumer(private val resourceProvider: SystemMessageNotifier) : jn.e_2<String> {

    override fun accept(message: String) {
        resourceProvider.messages.accept(SystemMessage.Text(Priority.LOW, MessageType.ERROR, message))
    }
}

package app.home.ui

import notifier.SystemMessageNotifier
import snackbar.SnackbarPosition
import systemmessage.SystemMessage
import systemmessage.SystemMessageType

/**
 * Shows each error string as an ERROR system message at the bottom of the screen.
 */
class ErrorMessageConsumer(private val resourceProvider: SystemMessageNotifier) : io.reactivex.rxjava3.functions.Consumer<String> {

    override fun accept(message: String) {
        resourceProvider.relay.accept(SystemMessage.Show(SnackbarPosition.BOTTOM, SystemMessageType.ERROR, message))
    }
}

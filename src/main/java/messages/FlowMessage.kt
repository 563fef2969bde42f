package messages

import navigation.NavigationMessage

/** Messages that steer a flow across screens. */
sealed class FlowMessage : NavigationMessage {

    /** Back to Home with the wallet tab selected. */
    object BackToWalletTab : FlowMessage()

    /** Closes the first sheet, then handles [message] once it has closed. */
    data class RunOnResume(val message: NavigationMessage) : FlowMessage()

    /** Gives [result] to every screen on the back stack that is a [BackStackClearListener], then goes back. */
    data class ClearBackStack(val result: Any?) : FlowMessage()
}

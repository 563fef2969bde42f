package main

import messages.FlowMessage
import navigation.NavigationMessageHandler

/** Handles the message of [message] once the first sheet has closed (see [FlowMessage.RunOnResume]). */
class PendingMessageAction(
    private val handler: NavigationMessageHandler,
    private val message: FlowMessage.RunOnResume
) : () -> Unit {
    override fun invoke() {
        handler.handleNavigationMessage(message.message)
    }
}

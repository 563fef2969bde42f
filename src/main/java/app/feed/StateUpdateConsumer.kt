/*
 * Pushes each confirmation content state into the view model's state relay.
 */
package app.feed

import confirm.ConfirmState
import func.ThrowingConsumer

class StateUpdateConsumer<in T>(val viewModel: ReplaceTxPm) : ThrowingConsumer<ConfirmState.Content> {
    override fun accept(state: ConfirmState.Content) { viewModel.stateRelay.accept(state) }
}

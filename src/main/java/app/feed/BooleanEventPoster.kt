/*
 * Forwards each boolean to the view model's event relay as a ScreenEvent.ToggleEvent.
 */
package app.feed

import func.ThrowingConsumer
import presentation.Presenter
import app.events2.ScreenEvent

class BooleanEventPoster<in T>(val viewModel: ReplaceTxPm) : ThrowingConsumer<Boolean> {
    override fun accept(proceed: Boolean) { Presenter.send(viewModel.eventRelay, ScreenEvent.ToggleEvent(proceed)) }
}

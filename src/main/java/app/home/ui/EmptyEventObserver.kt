/*
 * Whatever value arrives, sends MessageShown with a null message to the presenter's events relay.
 */
package app.home.ui

import app.events2.ScreenEvent
import func.ThrowingConsumer
import relays.sendEvent

internal class EmptyEventObserver<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        presenter.events sendEvent ScreenEvent.MessageShown(null)
    }
}

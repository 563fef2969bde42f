/*
 * On each trigger, sends an OpenSettings event carrying a router taken fresh from the presenter's
 * wpRouterProvider.
 */
package app.home.ui

import app.events2.SettingsScreenEvent
import func.ThrowingConsumer
import relays.sendEvent

internal class OpenSettingsClickObserver<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        presenter.events sendEvent SettingsScreenEvent.OpenSettings(presenter.wpRouterProvider.get())
    }
}

/*
 * On a balance-alerts click, sends AlertsClick to the presenter's events and then tracks
 * home_click_balance_alerts. The click payload itself is never read.
 */
package app.home.ui

import app.alerts.AnalyticsEvent
import app.events2.ScreenEvent
import domain.AnalyticsSink
import func.ThrowingConsumer
import relays.sendEvent

internal class BalanceAlertsClickObserver<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        presenter.events sendEvent ScreenEvent.AlertsClick
        val event = AnalyticsEvent("home_click_balance_alerts")
        (presenter.navigator.sink as AnalyticsSink).client.track(event)
    }
}

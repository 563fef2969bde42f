/*
 * On a statistics click, sends StatisticClick to the presenter's events and then tracks
 * home_click_statistics, in the same order as the balance-alerts handler.
 */
package app.home.ui

import app.alerts.AnalyticsEvent
import app.events2.ScreenEvent
import domain.AnalyticsSink
import func.ThrowingConsumer
import relays.sendEvent

internal class StatisticsClickObserver<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        presenter.events sendEvent ScreenEvent.StatisticClick
        val event = AnalyticsEvent("home_click_statistics")
        (presenter.navigator.sink as AnalyticsSink).client.track(event)
    }
}

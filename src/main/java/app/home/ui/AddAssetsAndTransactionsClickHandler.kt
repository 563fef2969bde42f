/*
 * Handles clicks on home-screen sections. For each recognized section id, it first tracks a named
 * analytics event through the navigator's sink and then sends a screen event on the presenter's
 * events relay. Any other section id is ignored.
 */
package app.home.ui

import app.alerts.AnalyticsEvent
import app.events2.ScreenEvent
import app.exchange2.FilterState
import domain.AnalyticsSink
import func.ThrowingConsumer
import relays.sendEvent
import sections.SectionType as SectionId

class AddAssetsAndTransactionsClickHandler<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        // The payload is cast to SectionId before any branch runs, so input of any other type
        // throws ClassCastException.
        when (t as SectionId) {
            SectionId.ADD_WALLETS -> {
                val event = AnalyticsEvent("home_click_add_assets")
                (presenter.navigator.sink as AnalyticsSink).client.track(event)
                presenter.events sendEvent ScreenEvent.AddWallets
            }

            SectionId.TRANSACTIONS -> {
                val event = AnalyticsEvent("home_click_see_all_transactions")
                (presenter.navigator.sink as AnalyticsSink).client.track(event)
                presenter.events sendEvent ScreenEvent.FilterTabOpened(FilterState.Tab.DEFAULT)
            }

            // An empty portfolio reports the same analytics name as ADD_WALLETS, but it opens
            // detected wallets instead of the add-wallets screen.
            SectionId.EMPTY_PORTFOLIO -> {
                val event = AnalyticsEvent("home_click_add_assets")
                (presenter.navigator.sink as AnalyticsSink).client.track(event)
                presenter.events sendEvent ScreenEvent.DetectedWallets
            }

            else -> { /* ignore */
            }
        }
    }
}

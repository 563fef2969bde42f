/*
 * On each account button click, tracks the home_click_account event first, then hands the
 * presenter's navigationCommand and ScreenEvent.AvatarClick to Qp.i_2.c.
 */
package app.home.ui

import app.events2.ScreenEvent
import app.alerts.AnalyticsEvent
import io.reactivex.rxjava3.functions.Consumer

class HomeAccountClickConsumer(val presenter: MainPm) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        presenter.analytics.tracker.track(AnalyticsEvent("home_click_account"))
        Qp.i_2.c(presenter.navigationCommand, ScreenEvent.AvatarClick)
    }
}

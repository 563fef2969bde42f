/*
 * On each inbox button click, tracks home_click_inbox before handing the presenter's
 * navigationCommand and a TransactionTypeSelected event to Qp.i_2.c.
 */
package app.home.ui

import app.events2.ScreenEvent
import app.alerts.AnalyticsEvent
import inbox.model.TransactionSource
import fragmentnav.TransactionMode as FmTransactionType
import io.reactivex.rxjava3.functions.Consumer

class HomeInboxClickConsumer(val presenter: MainPm) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        presenter.analytics.tracker.track(AnalyticsEvent("home_click_inbox"))
        // The event carries the NOTIFICATIONS source, the REPLACE fragment transaction mode and
        // false as its last argument.
        Qp.i_2.c(
            presenter.navigationCommand,
            ScreenEvent.TransactionTypeSelected(
                TransactionSource.NOTIFICATIONS,
                FmTransactionType.REPLACE,
                false
            )
        )
    }
}

/*
 * Implements LimitSetCallback by reporting statistics_limit_set with location statistics on each
 * onSetClick. reporter just returns the same analytics instance.
 */
package analytics

import app.alerts.AnalyticsEvent
import metrics.Analytics

class StatisticsLimitTracker(
    val analytics: Analytics
) : LimitSetCallback {
    override fun onSetClick() {
        analytics.client.report(
            AnalyticsEvent(
                name = "statistics_limit_set",
                params = mapOf("location" to "statistics")
            )
        )
    }

    /** The analytics the statistics screen reports its clicks to. */
    val reporter: Analytics get() = analytics
}

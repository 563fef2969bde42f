/*
 * Implements LimitSetCallback by reporting a limit_set event with location account on every
 * onSetClick.
 */
package analytics

import app.alerts.AnalyticsEvent
import metrics.Analytics

class LimitSetTracker(
    val analytics: Analytics
) : LimitSetCallback {
    override fun onSetClick() {
        analytics.client.report(
            AnalyticsEvent(
                name = "limit_set",
                params = mapOf("location" to "account")
            )
        )
    }
}

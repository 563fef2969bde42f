package analytics

import metrics.Analytics

/**
 * Analytics for the alerts entry points of a screen: callers build the event and send it through
 * [analytics]' tracker.
 */
class AlertsTracker(
    val analytics: Analytics
)

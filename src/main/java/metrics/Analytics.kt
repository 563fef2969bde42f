package metrics

import app.analytics.AnalyticsTracker

/** The app's analytics: screens and trackers send their events through [client]. */
class Analytics(val tracker: AnalyticsTracker) {
    val client: AnalyticsTracker
        get() = tracker

    /** Where the statistics screen sends its events. */
    val sink: AnalyticsTracker
        get() = tracker
}

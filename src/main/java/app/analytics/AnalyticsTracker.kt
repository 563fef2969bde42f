package app.analytics

import app.alerts.AnalyticsEvent
import metrics.Analytics

/**
 * Sends the app's analytics events: each event goes through the router to the services it is
 * meant for. [log], [report] and [send] are other names for [track].
 */
open class AnalyticsTracker(val router: AnalyticsRouter) {
    /** A tracker that sends through the same router as [analytics]. */
    constructor(analytics: Analytics) : this(analytics.tracker.router)

    /** The tracker events are handed to; the tracker itself. */
    val client: AnalyticsTracker
        get() = this

    val sender: AnalyticsTracker
        get() = this

    fun track(event: AnalyticsEvent) {
        router.dispatch(event)
    }

    fun log(event: AnalyticsEvent) = track(event)

    fun report(event: AnalyticsEvent) = track(event)

    fun send(event: AnalyticsEvent) = track(event)
}

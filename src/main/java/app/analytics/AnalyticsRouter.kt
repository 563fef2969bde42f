/*
 * Forwards each event only to the providers whose getType() appears in that event's destinations.
 */
package app.analytics

import app.alerts.AnalyticsEvent
import tracking.AnalyticsDestination
import tracking.AnalyticsProvider

class AnalyticsRouter(
    private val analyticProviders: Set<AnalyticsProvider>,
) {
    fun dispatch(event: AnalyticsEvent) {
        // If the event lists no destinations, or no provider matches, nothing is dispatched.
        analyticProviders
            .filter { it.getType() in event.destinations }
            .forEach { it.dispatch(event) }
    }
}

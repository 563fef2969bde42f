package tracking

import app.alerts.AnalyticsEvent
import app.users.UserProperties

/** One analytics service: it takes events and the user's properties. */
interface AnalyticsProvider {
    fun dispatch(event: AnalyticsEvent)

    fun identify(userProperties: UserProperties)

    fun getType(): AnalyticsDestination
}

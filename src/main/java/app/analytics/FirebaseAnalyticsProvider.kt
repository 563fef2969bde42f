/*
 * Sends events and user identity to Firebase Analytics and reports FIREBASE as its type, which is
 * how the router picks it for an event.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.alerts.AnalyticsEvent
import app.users.UserProperties
import com.google.firebase.analytics.FirebaseAnalytics
import android.os.Bundle
import tracking.AnalyticsDestination
import tracking.AnalyticsProvider

class FirebaseAnalyticsProvider(context: Context) : AnalyticsProvider {

    private val logger = FirebaseAnalytics.getInstance(context)

    override fun dispatch(event: AnalyticsEvent) {
        Log.d("FirebaseAnalytics", "Logging event: $event")
        logger.logEvent(event.name, Bundle().apply {
            // Every parameter value is stored as its toString() text, so numbers and booleans
            // reach Firebase as strings.
            event.params.forEach { (key, value) -> putString(key, value.toString()) }
        })
    }

    override fun identify(userProperties: UserProperties) {
        val properties = mutableMapOf<String, Any>(
            "user_id" to userProperties.userId,
        )
        properties.putAll(userProperties.properties)
        Log.d("FirebaseAnalytics", "Logging properties: $properties")
        // The user id is set first; then each entry of the properties map becomes its own Firebase
        // user property under the same key.
        logger.setUserId(userProperties.userId)
        userProperties.properties.forEach { (key, value) -> logger.setUserProperty(key, value) }
    }

    override fun getType(): AnalyticsDestination = AnalyticsDestination.FIREBASE
}

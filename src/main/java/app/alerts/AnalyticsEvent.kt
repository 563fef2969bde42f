package app.alerts

import tracking.AnalyticsDestination

/**
 * One analytics event: its name, its parameters and the services it goes to (all of them unless
 * the event says otherwise).
 */
data class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?> = emptyMap(),
    val destinations: Set<AnalyticsDestination> = AnalyticsDestination.entries.toSet()
)

package app.analytics.event

/** An analytics event by its name and parameters; the app's AnalyticsEvent. */
typealias TrackingEvent = app.alerts.AnalyticsEvent

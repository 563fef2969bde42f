package analytics

/** The home feed's event logger is the app's analytics tracker. */
typealias EventLogger = app.analytics.AnalyticsTracker

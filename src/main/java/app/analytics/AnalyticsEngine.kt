package app.analytics

/** The app's analytics entry (its tracker sends the events): metrics.Analytics under the name the settings and exchange code use. */
typealias AnalyticsEngine = metrics.Analytics

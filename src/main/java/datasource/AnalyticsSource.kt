package datasource

/** The analytics the data layer reports through: the app's Analytics under the name the providers use. */
typealias AnalyticsSource = metrics.Analytics

package tracking

/** A service analytics events can be sent to. */
enum class AnalyticsDestination {
    FIREBASE,
    APPSFLYER
}

package analytics.events

/** What happened to a push message: it reached the device, or the user opened it. */
enum class EventType {
    delivered,
    opened
}

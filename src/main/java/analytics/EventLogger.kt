package analytics

/** Sends the app's analytics events. */
fun interface EventLogger {
    fun log(event: String)
}

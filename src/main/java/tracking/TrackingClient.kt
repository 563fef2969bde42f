package tracking

/** Something that sends its tracking when asked. */
interface TrackingClient {
    fun perform()
}

package navigation

/** Moves between the app's screens for a presenter. */
interface Router {
    /** Leaves the current screen. */
    fun back()
}

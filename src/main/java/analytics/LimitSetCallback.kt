package analytics

/** Told when the user sets a limit, so the screen that offered it can report it. */
interface LimitSetCallback {
    fun onSetClick()
}

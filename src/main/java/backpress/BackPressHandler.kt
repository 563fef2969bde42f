package backpress

/** A screen that handles the back button itself when it can (a nested step, an open panel). */
interface BackPressHandler {

    /** Whether [handleBackPress] should take this back press. */
    fun canHandleBackPress(): Boolean

    /** Takes the back press; a screen may tell whether it took it. */
    fun handleBackPress(): Any
}

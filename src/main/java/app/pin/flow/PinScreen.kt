package app.pin.flow

/** What the activity asks of a PIN screen it shows. */
interface PinScreen {
    /** Whether the screen was opened for a backup and carries its backup type. */
    fun hasBackupType(): Boolean

    /** Whether back must be ignored now (a check is running). */
    fun isBackBlocked(): Boolean

    /** Sets the screen up for the caller it was opened by. */
    fun openCallerScreen()
}

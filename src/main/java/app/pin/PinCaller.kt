package app.pin

/**
 * Why the PIN is asked for; once it has been entered the main screen goes on according to it.
 * [payload] is what the caller needs afterwards (for [Backup]: the backup screen to open).
 */
sealed class PinCaller {

    open val payload: Any?
        get() = null

    /** The app lock, with no sheet open: a held intent is resolved afterwards. */
    object FromIntent : PinCaller()

    /** The app lock, over open sheets, which are shown again afterwards. */
    object FromLock : PinCaller()

    /** The first PIN after the app starts logged in. */
    object AfterLogin : PinCaller()

    /** A backup screen; [payload] is the screen to open, set by the PIN screen before it reports. */
    object Backup : PinCaller() {
        @Volatile
        override var payload: Any? = null
    }

    object MainScreen : PinCaller()

    object ChangeTransactionPin : PinCaller()

    object CreateBackup : PinCaller()

    object WalletSetup : PinCaller()

    object StrongPrompt : PinCaller()

    object Restart : PinCaller()

    /** A pending transaction's speed-up or cancel; [payload] is the message (SignTransaction, CancelTransaction) sent once the PIN is right. */
    object Transaction : PinCaller() {
        @Volatile
        override var payload: Any? = null
    }
}

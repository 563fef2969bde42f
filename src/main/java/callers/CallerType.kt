package callers

import app.backup.BackupCaller
import app.pin.PinCaller

/**
 * A [BackupCaller] as an enum, so the PIN screen can keep it in its arguments by ordinal
 * ("caller_type"). The first ten and [TRANSACTION] follow the order the PIN screen maps back to callers, and each of
 * them stands for one [PinCaller] of the main screen, which opens the PIN screen with it and hears
 * it again once the PIN is right: the app lock's three callers are the ones the screen offers no
 * cancel button ([LAUNCH], [RESUME], [RESTORE]).
 */
enum class CallerType {
    LAUNCH,
    BACKUP,
    SETTINGS,
    CHANGE_PIN,
    SEND,
    EXPORT,
    RESUME,
    RESTORE,
    BIOMETRIC,
    DELETE,
    LOGOUT,
    DISABLED,
    TRANSACTION;

    /** The main screen's caller of this type; none for [LOGOUT] and [DISABLED]. */
    fun toCaller(): PinCaller? = when (this) {
        LAUNCH -> PinCaller.AfterLogin
        BACKUP -> PinCaller.Backup
        SETTINGS -> PinCaller.MainScreen
        CHANGE_PIN -> PinCaller.ChangeTransactionPin
        SEND -> PinCaller.WalletSetup
        EXPORT -> PinCaller.CreateBackup
        RESUME -> PinCaller.FromIntent
        RESTORE -> PinCaller.FromLock
        BIOMETRIC -> PinCaller.StrongPrompt
        DELETE -> PinCaller.Restart
        TRANSACTION -> PinCaller.Transaction
        LOGOUT, DISABLED -> null
    }

    companion object {
        @JvmStatic
        fun fromCaller(caller: BackupCaller): CallerType = when (caller) {
            BackupCaller.Launch -> LAUNCH
            BackupCaller.Backup -> BACKUP
            BackupCaller.Settings -> SETTINGS
            BackupCaller.ChangePin -> CHANGE_PIN
            BackupCaller.Send -> SEND
            BackupCaller.Export -> EXPORT
            BackupCaller.Resume -> RESUME
            BackupCaller.Restore -> RESTORE
            BackupCaller.Biometric -> BIOMETRIC
            BackupCaller.Delete -> DELETE
            BackupCaller.Logout -> LOGOUT
            BackupCaller.Disabled -> DISABLED
            BackupCaller.Transaction -> TRANSACTION
        }

        /** The type of the main screen's [caller] (see [toCaller]). */
        @JvmStatic
        fun from(caller: PinCaller): CallerType = when (caller) {
            PinCaller.AfterLogin -> LAUNCH
            PinCaller.Backup -> BACKUP
            PinCaller.MainScreen -> SETTINGS
            PinCaller.ChangeTransactionPin -> CHANGE_PIN
            PinCaller.WalletSetup -> SEND
            PinCaller.CreateBackup -> EXPORT
            PinCaller.FromIntent -> RESUME
            PinCaller.FromLock -> RESTORE
            PinCaller.StrongPrompt -> BIOMETRIC
            PinCaller.Restart -> DELETE
            PinCaller.Transaction -> TRANSACTION
        }
    }
}

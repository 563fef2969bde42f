package callers

import app.backup.BackupCaller

/**
 * A [BackupCaller] as an enum, so the PIN screen can keep it in its arguments by ordinal. The
 * first ten follow the order the PIN screen maps back to callers.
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
    DISABLED;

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
        }
    }
}

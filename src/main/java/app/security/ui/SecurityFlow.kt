package app.security.ui

import messages.MainMessage
import navigation.NavigationMessage

/**
 * The arguments of the security flow that the security settings open: what the flow does
 * ([Action]) and which backup it works on ([BackupType]).
 */
object SecurityFlow {
    object Action {
        const val BACKUP_MNEMONIC = "backup_mnemonic"
        const val BACKUP_GOOGLE = "backup_google"
        const val SET_PASSWORD = "set_password"
    }

    /**
     * The message that opens the flow of [action] from the app's screens: a backup asks for the PIN
     * first, then writes the backup of [backupType]; setting the password opens the PIN change.
     */
    fun message(action: String, backupType: String): NavigationMessage = when (action) {
        Action.BACKUP_MNEMONIC, Action.BACKUP_GOOGLE -> MainMessage.OpenBackupPin(
            if (backupType == BackupType.GOOGLE) app.backup.BackupType.GOOGLE_DRIVE else app.backup.BackupType.MNEMONIC
        )
        else -> MainMessage.ChangePin.FromSettings
    }

    object BackupType {
        const val MNEMONIC = "mnemonic"
        const val GOOGLE = "google"
    }
}

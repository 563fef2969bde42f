package app.security.ui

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

    object BackupType {
        const val MNEMONIC = "mnemonic"
        const val GOOGLE = "google"
    }
}

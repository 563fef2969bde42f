package app.backup

/** The screen or flow that asked for the PIN check, which decides where the check leads. */
sealed class BackupCaller {
    object Launch : BackupCaller()

    object Backup : BackupCaller()

    object Settings : BackupCaller()

    object ChangePin : BackupCaller()

    object Send : BackupCaller()

    object Export : BackupCaller()

    object Resume : BackupCaller()

    object Restore : BackupCaller()

    object Biometric : BackupCaller()

    object Delete : BackupCaller()

    object Logout : BackupCaller()

    object Disabled : BackupCaller()

    object Transaction : BackupCaller()
}

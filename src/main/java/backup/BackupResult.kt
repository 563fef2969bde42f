package backup

/** Whether a backup of the wallet exists. */
data class BackupResult(val isBackedUp: Boolean)

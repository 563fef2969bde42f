package app.backup

/** Why the backup check was asked for before the wallets leave the device. */
enum class BackupStatus {
    LOGOUT,
    DELETE_ACCOUNT
}

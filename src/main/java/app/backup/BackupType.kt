package app.backup

/** How a wallet is backed up: its mnemonic written down, or a copy in the user's Google Drive; or the backup screen itself. */
enum class BackupType {
    MNEMONIC,
    GOOGLE_DRIVE,
    BACKUP_MAIN
}

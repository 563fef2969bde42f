package callers

/** The backup a PIN check was asked for, kept in the PIN screen's arguments by ordinal. */
enum class BackupType {
    MNEMONIC,
    GOOGLE
}

package io.noone.androidwallet.ui.mainscreen

/** The screen the backup flow opens with ("backup_screen_type", as an ordinal). */
enum class BackupScreenType {
    MNEMONIC,
    MNEMONIC_CHECK,
    GOOGLE_DRIVE,
    MAIN
}

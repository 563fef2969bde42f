/*
 * A navigation message that asks for the backup sheet to open.
 */
package messages

import navigation.NavigationMessage

/** The backup sheet. */
sealed class BackupMessage : NavigationMessage {
    object OpenBackupSheet : BackupMessage()
}

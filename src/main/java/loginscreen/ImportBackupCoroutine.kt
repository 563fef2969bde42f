/*
 * Handles an import request on the IO dispatcher. It first sends the import analytics event, then
 * branches on the source. A backup file source initializes backups and emits the Google backup
 * import event. An unsupported source emits the create-backup event instead.
 */
package loginscreen

import app.alerts.AnalyticsEvent
import backup.ImportBackupSource
import io.noone.androidwallet.ui.login.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events2.ScreenEvent

suspend fun LoginViewModel.importBackup(importSource: ImportBackupSource) {
    withContext(Dispatchers.IO) {
        analytics.tracker.client.send(AnalyticsEvent("startscreen_click_import_wallet"))
        when (importSource) {
            is ImportBackupSource.ImportBackupFile -> {
                initializeBackupsUseCase(importSource)
                events.k(ScreenEvent.WalletCreateEvent.ImportGoogleBackup)
            }
            is ImportBackupSource.ImportBackupUnsupported -> {
                events.k(ScreenEvent.WalletCreateEvent.CreateBackup)
            }
        }
    }
}

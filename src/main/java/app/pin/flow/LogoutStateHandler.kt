/*
 * Ignores its input and picks one screen event from the view model's backup caller. A Logout
 * caller gets BackupStatusLoaded with LOGOUT status, and any other caller gets
 * UseMnemonicForBackupImport.
 */
package app.pin.flow

import app.backup.BackupCaller
import app.backup.BackupStatus
import presentation.Presenter
import app.events2.ScreenEvent
import func.ThrowingConsumer

class LogoutStateHandler<T>(val viewModel: PinViewModel) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        if (viewModel.backupCaller is BackupCaller.Logout) Presenter.send(
            viewModel.events, ScreenEvent.BackupStatusLoaded(BackupStatus.LOGOUT)
        )
        else Presenter.send(viewModel.events, ScreenEvent.UseMnemonicForBackupImport)
    }
}

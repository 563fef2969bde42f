/*
 * Reacts to a PIN check result. A correct PIN disposes the view model's pin lock, then opens
 * backup for a Logout caller or ends the PIN flow for any other caller. Any other state
 * resubscribes to lock options and hands them, with the result, to CorrectResultConsumer on the
 * main thread.
 */
package app.pin.flow

import app.alerts.PinState
import app.backup.BackupCaller
import app.rx.observeOnMain
import app.rx.operators.replay
import app.rx.observable.ObservableFromSingle
import app.rx.disposables.DisposableUtils.dispose
import func.ThrowingConsumer

class PinStateHandler<T>(val viewModel: PinViewModel) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        when (val result = t as PinState) {
            PinState.CORRECT -> {
                dispose(viewModel.pinLock)
                if (viewModel.backupCaller is BackupCaller.Logout) viewModel.goToBackup()
                else viewModel.finishPinFlow()
            }
            else -> {
                // Clearing first keeps a single live lock-options subscription, however many wrong
                // attempts arrive.
                viewModel.disposables.clear()
                val source = replay(viewModel.lockOptions, viewModel.lockOptions)
                viewModel.disposables.add(ObservableFromSingle(source).observeOnMain().subscribe(
                    CorrectResultConsumer(result, viewModel), EmptyErrorConsumer
                ))
            }
        }
    }
}

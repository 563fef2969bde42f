/*
 * Reacts to a lock option once a PIN result is known. On a WRONG result it resets the view model
 * and shows the encoded PIN. It then sets a status from the backup state and, after a delay, hands
 * off to ResultCallback.
 */
package app.pin.flow

import app.alerts.LockOption
import app.alerts.PinState as PinResult
import func.ThrowingConsumer
import app.backup.BackupCaller
import presentation.Presenter
import io.reactivex.rxjava3.core.Observable
import app.ui.send.ThrowablePrinterB
import java.util.concurrent.TimeUnit

class CorrectResultConsumer(
        private val resultType: PinResult,
        private val viewModel: PinViewModel
) : ThrowingConsumer<LockOption>, io.reactivex.rxjava3.functions.Consumer<LockOption> {
    override fun accept(lockOption: LockOption) {
        // Only a WRONG result acts, and every other result is ignored.
        when (resultType) {
            PinResult.WRONG -> {
                // The model is reset before the field is redrawn, so the encoding below uses the
                // cleared state.
                viewModel.reset()
                Presenter.showPin(viewModel.pinField, viewModel.encode(lockOption, true))
                // The status is Disabled only when backupState is BackupCaller.Disabled, and
                // Enabled in every other case.
                Presenter.setStatus(
                        viewModel.statusView,
                        if (viewModel.backupState is BackupCaller.Disabled) PinStatus.Disabled else PinStatus.Enabled
                )
                // The timer fires once after 2500 ms and then calls ResultCallback with the same
                // lockOption. Its Disposable goes into the view model's disposables, so disposing
                // them cancels a pending callback. Errors are sent to ThrowablePrinterB.
                viewModel.disposables.add(
                        Observable
                                .timer(2500L, TimeUnit.MILLISECONDS)
                                .subscribe(
                                        ResultCallback(viewModel, lockOption),
                                        ThrowablePrinterB
                                )
                )
            }
            else -> Unit
        }
    }
}

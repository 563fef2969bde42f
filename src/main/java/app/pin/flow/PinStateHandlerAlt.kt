/*
 * Handles a PIN check result and also resets the stored attempt state. On CORRECT it branches on
 * the backup caller: Restore refreshes the view model, Logout opens backup, and anything else
 * finishes the flow. Then, for every caller, it resets the mistakes counter and the blocking start
 * time in the settings repository, reporting to PinResultHandler or StackTraceLogger. Other states
 * subscribe to lock options and pass them, with the result, to CorrectResultConsumer on the main
 * thread.
 */
package app.pin.flow

import app.alerts.PinState
import app.backup.BackupCaller
import app.pin.reset.PinResultHandler
import rx.RxSchedulers as AppSchedulers
import app.rx.observeOnMain
import app.rx.operators.ScheduledCompletable
import app.rx.observable.ObservableFromSingle
import logging.AppLogger
import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Single

class PinStateHandlerAlt<T>(val viewModel: PinViewModel) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        when (val result = t as PinState) {
            PinState.CORRECT -> {
                val caller = viewModel.backupCaller
                when {
                    caller is BackupCaller.Restore -> {
                        viewModel.pinStore.pin.get()

                        // Single.just emits as soon as it is subscribed, so refresh runs
                        // synchronously here, and any error it throws is logged through AppLogger.
                        Single.just(Unit)
                            .subscribe({ viewModel.refresh() }) { AppLogger.e(it) }
                    }
                    caller is BackupCaller.Logout -> {
                        viewModel.goToBackup()
                    }
                    else -> {
                        viewModel.finishPinFlow()
                    }
                }

                // Reset the stored attempt counter and timer
                val repository = viewModel.settingsHolder.repository
                // andThen resets the blocking time only after the counter reset completes; if that
                // fails, the blocking time is not reset.
                val completable = repository.setMistakesCounter(0).andThen(repository.setStartBlockingTime(0L))
                val disposable = ScheduledCompletable(completable, AppSchedulers.mainThread())
                    .subscribe(PinResultHandler(), StackTraceLogger)
                // From here on the reset subscription is owned by stateDisposables.
                viewModel.stateDisposables.add(disposable)
            }
            else -> {
                // Clearing first leaves at most one lock-options subscription, and its errors go
                // to SilentErrorConsumer.
                viewModel.altDisposables.clear()
                viewModel.altDisposables.add(ObservableFromSingle(viewModel.lockOptions)
                    .observeOnMain().subscribe(
                        CorrectResultConsumer(result, viewModel), SilentErrorConsumer
                    ))
            }
        }
    }
}

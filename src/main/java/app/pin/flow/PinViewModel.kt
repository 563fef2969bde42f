package app.pin.flow

import app.alerts.LockOption
import app.backup.BackupCaller
import app.events2.ScreenEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import presentation.Presenter
import presentation.PresenterProperty

/**
 * The model of the PIN entry screen that [backupCaller] opened: the result of each check (see
 * PinStateHandler) either ends the flow ([finishPinFlow]) or leads to the backup ([goToBackup]);
 * [lockOptions] tells how the app is unlocked.
 */
class PinViewModel(
    val backupCaller: BackupCaller,
    val lockOptions: Single<LockOption>
) : Presenter() {

    /** Where the screen leads next. */
    val events: PresenterProperty<ScreenEvent> = command()

    /** Sent once the PIN is right and the flow is over, with the caller that opened it. */
    val flowFinished: PresenterProperty<BackupCaller> = command()

    /** The pending timeout of a locked entry, if any. */
    var timeoutDisposable: Disposable? = null

    /** The lock that blocks the entry after too many wrong PINs, if any. */
    var pinLock: Disposable? = null

    /** Work that outlives a wrong attempt (e.g. resetting the attempt counter). */
    val stateDisposables = CompositeDisposable()

    /** Work of the latest wrong attempt, dropped when the next one comes. */
    val altDisposables = CompositeDisposable()

    fun goToBackup() = events.accept(ScreenEvent.BackupSettings)

    fun finishPinFlow() = flowFinished.accept(backupCaller)

    override fun onDestroy() {
        timeoutDisposable?.dispose()
        pinLock?.dispose()
        stateDisposables.clear()
        altDisposables.clear()
    }
}

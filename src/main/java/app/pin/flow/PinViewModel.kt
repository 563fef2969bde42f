package app.pin.flow

import app.alerts.LockOption
import app.alerts.PinState
import app.backup.BackupCaller
import app.events2.ScreenEvent
import app.settings.SettingsHolder
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import presentation.Presenter
import presentation.PresenterProperty
import resources.ResourcesRepository

/**
 * The model of the PIN entry screen that [backupCaller] opened: [check] tells what a typed code is,
 * and the result of each check (see PinStateHandler) either ends the flow ([finishPinFlow]) or
 * leads to the backup ([goToBackup]), or shows the wrong PIN ([reset], [pinField], [statusView]);
 * [lockOptions] tells how the app is unlocked.
 *
 * Too many wrong PINs in a row block the entry for a while: the count of wrong PINs and the time the
 * block started are kept in [settingsHolder]'s repository, and a right PIN resets both.
 */
class PinViewModel(
    val backupCaller: BackupCaller,
    val lockOptions: Single<LockOption>,
    val pinStore: PinStore,
    val settingsHolder: SettingsHolder,
    private val resources: ResourcesRepository
) : Presenter() {

    /** Where the screen leads next. */
    val events: PresenterProperty<ScreenEvent> = command()

    /** Sent once the PIN is right and the flow is over, with the caller that opened it. */
    val flowFinished: PresenterProperty<BackupCaller> = command()

    /** The message about the typed code (see [encode]). */
    val pinField: PresenterProperty<String> = command()

    /** Whether the message of a wrong PIN shows. */
    val statusView: PresenterProperty<PinStatus> = state(PinStatus.Disabled)

    /** Sent when the typed code is to be cleared. */
    val cleared: PresenterProperty<Unit> = command()

    /** The caller, as the status of a wrong PIN reads it. */
    val backupState: BackupCaller
        get() = backupCaller

    /** The pending timeout of a locked entry, if any. */
    var timeoutDisposable: Disposable? = null

    /** The check of a typed code while it runs: the entry is locked until it ends. */
    var pinLock: Disposable? = null

    /** Work that outlives a wrong attempt (e.g. resetting the attempt counter). */
    val stateDisposables = CompositeDisposable()

    /** Work of the latest wrong attempt, dropped when the next one comes. */
    val altDisposables = CompositeDisposable()

    /**
     * What [code] is: BLOCKED, without a look at the code, while a block runs; else CORRECT or
     * WRONG. The wrong PIN that makes [MAX_MISTAKES] in a row starts a block of [BLOCKING_TIME] ms
     * instead (and the count starts again).
     */
    fun check(code: String): Single<PinState> {
        val repository = settingsHolder.repository
        val blockStart = repository.observeStartBlockingTime().firstOrError()
        val mistakes = repository.observeMistakesCounter().firstOrError()
        return Single.zip(blockStart, mistakes) { start, count -> start to count }.flatMap { (start, count) ->
            val now = System.currentTimeMillis()
            if (start != 0L && now < start + BLOCKING_TIME) {
                Single.just(PinState.BLOCKED)
            } else {
                pinStore.pin.get().checkPin(code).flatMap { right ->
                    when {
                        right -> Single.just(PinState.CORRECT)
                        count + 1 < MAX_MISTAKES ->
                            repository.setMistakesCounter(count + 1).toSingleDefault(PinState.WRONG)
                        else -> repository.setMistakesCounter(0).andThen(repository.setStartBlockingTime(now))
                            .toSingleDefault(PinState.BLOCKED)
                    }
                }
            }
        }
    }

    /** Clears the typed code. */
    fun reset() = cleared.accept(Unit)

    /** The message about the code of [lockOption]: that it was wrong, or (else) the request for it. */
    fun encode(lockOption: LockOption, wrong: Boolean): String = resources.getString(
        when {
            lockOption == LockOption.PASS -> if (wrong) R.string.pin_wrong_password else R.string.pin_enter_password
            wrong -> R.string.pin_wrong
            else -> R.string.pin_enter_pin
        }
    )

    fun goToBackup() = events.accept(ScreenEvent.BackupSettings)

    fun finishPinFlow() = flowFinished.accept(backupCaller)

    /** After a restore (the app lock over the sheets) the restored screens come back: the flow ends. */
    fun refresh() = finishPinFlow()

    override fun onDestroy() {
        timeoutDisposable?.dispose()
        pinLock?.dispose()
        stateDisposables.clear()
        altDisposables.clear()
    }

    companion object {
        /** The wrong PINs in a row that block the entry. */
        const val MAX_MISTAKES = 5

        /** How long a block lasts, in ms. */
        const val BLOCKING_TIME = 60_000L
    }
}

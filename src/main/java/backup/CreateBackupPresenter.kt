package backup

import app.backup.BackupType
import base.BasePresenter
import messages.MainMessage
import presentation.PresenterProperty

/**
 * The start of a backup of [backupType]: whether that backup exists already, and the user's
 * acknowledgement that gates Continue. Continue asks for the PIN, which then opens the backup
 * itself ([MainMessage.OpenBackupPin]).
 */
class CreateBackupPresenter(val backupType: BackupType, alreadyBackedUp: Boolean) : BasePresenter() {

    val alreadyBackedUp: PresenterProperty<Boolean> = state(alreadyBackedUp)

    /** Continue is enabled once the user has ticked the acknowledgement. */
    val continueEnabled: PresenterProperty<Boolean> = state(false)

    val acknowledgedChanges: PresenterProperty<Boolean> = action()

    val continueClicks: PresenterProperty<Unit> = action()

    val backClicks: PresenterProperty<Unit> = action()

    override fun onCreate() {
        disposables.add(acknowledgedChanges.subscribe(continueEnabled))
        disposables.add(continueClicks.subscribe {
            if (continueEnabled.value == true) navigationMessages.accept(MainMessage.OpenBackupPin(backupType))
        })
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}

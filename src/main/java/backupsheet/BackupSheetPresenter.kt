package backupsheet

import app.backup.BackupType
import base.BasePresenter
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import main.BackupRepository
import messages.MainMessage
import messages.SheetMessage
import presentation.PresenterProperty

/**
 * The backup sheet: whether the wallet is backed up each way, and the choice of a way. Choosing
 * one closes the sheet ([SheetMessage.Close.CreateBackup]); once it has closed, [openCreateBackup]
 * opens the backup of that type.
 */
class BackupSheetPresenter(private val backupRepository: BackupRepository) : BasePresenter() {

    val mnemonicBackedUp: PresenterProperty<Boolean> = state()

    val googleBackedUp: PresenterProperty<Boolean> = state()

    val backupTypeClicks: PresenterProperty<BackupType> = action()

    val closeClicks: PresenterProperty<Unit> = action()

    override fun onCreate() {
        disposables.add(
            backupRepository.observeBackupStatus(BackupType.MNEMONIC)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mnemonicBackedUp)
        )
        disposables.add(
            backupRepository.observeBackupStatus(BackupType.GOOGLE_DRIVE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(googleBackedUp)
        )
        disposables.add(backupTypeClicks.subscribe { navigationMessages.accept(SheetMessage.Close.CreateBackup(it)) })
        disposables.add(closeClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
    }

    /** The message that opens the backup of [backupType] over the current screen. */
    fun openCreateBackup(backupType: BackupType): MainMessage =
        MainMessage.OpenCreateBackup(backupType, TransactionMode.REPLACE)
}

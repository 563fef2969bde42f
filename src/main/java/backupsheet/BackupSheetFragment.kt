package backupsheet

import android.view.View
import app.backup.BackupType
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.SheetBackupBinding
import messages.FlowMessage
import navigation.NavigationMessageDispatcher
import presentation.Presenter
import sheets.BaseSheetFragment

/**
 * The sheet that asks the user to back up the wallet (shown before receiving while no backup
 * exists): the recovery phrase written down, or a copy in Google Drive.
 */
class BackupSheetFragment : BaseSheetFragment(R.layout.sheet_backup) {

    override fun createPresenter(): Presenter =
        BackupSheetPresenter(App.appComponent.backupRepositoryProvider.get())

    override val bindingFactory: (View) -> Any = SheetBackupBinding::bind

    override fun bindPresenter(presenter: Presenter) {
        val pm = presenter as BackupSheetPresenter
        val binding = binding as SheetBackupBinding
        pm.untilUnbind(pm.mnemonicBackedUp.subscribe { binding.mnemonicStatus.setText(statusText(it)) })
        pm.untilUnbind(pm.googleBackedUp.subscribe { binding.googleStatus.setText(statusText(it)) })
        binding.mnemonicOption.setOnClickListener { pm.backupTypeClicks.accept(BackupType.MNEMONIC) }
        binding.googleOption.setOnClickListener { pm.backupTypeClicks.accept(BackupType.GOOGLE_DRIVE) }
        binding.backupSheetClose.setOnClickListener { pm.closeClicks.accept(Unit) }
    }

    /**
     * Called by the main screen while this sheet slides away with the chosen [backupType]: the backup
     * of that type opens once the sheet has closed and its screens are gone (opened now, it would go
     * with them).
     */
    fun onOpenCreateBackUpScreen(backupType: BackupType) {
        if (!isAdded) return
        val pm = currentPresenter() as BackupSheetPresenter
        NavigationMessageDispatcher(this).dispatch(FlowMessage.RunOnResume(pm.openCreateBackup(backupType)))
    }

    private fun statusText(backedUp: Boolean): Int =
        if (backedUp) R.string.misc_backup_done else R.string.misc_backup_not_done
}

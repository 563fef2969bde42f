/*
 * Builds the first backup screen from its arguments and wires it to CreateBackupPresenter.
 * createPresenter turns the stored ordinal back into a BackupType and asks the backup repository
 * once whether that type already exists. bindPresenter sets the title and text for that type,
 * shows the status, and sends checkbox, Continue and Back events to the presenter. The checkbox
 * and the presenter's continueEnabled form a loop: a tick goes in as acknowledgedChanges, comes
 * back as continueEnabled, and is written back to the box only when the two differ.
 */
package backup

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.backup.BackupType
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenCreateBackupBinding

/**
 * The first screen of a backup of the type given ("backup_type", a [BackupType] ordinal): what
 * the backup does and what the user must understand before the PIN opens it. It is the bottom
 * screen of the backup's flow, which ends by going back below it.
 */
class CreateBackupFragment : PresenterFragment<CreateBackupPresenter, ScreenCreateBackupBinding>(R.layout.screen_create_backup) {

    override fun createPresenter(): CreateBackupPresenter {
        // The ordinal must be an index within BackupType.values(). Bundle.getInt returns 0 for a
        // missing key, so a fragment made without newInstance opens as the type with ordinal 0.
        val backupType = BackupType.values()[requireArguments().getInt(ARG_BACKUP_TYPE)]
        // The status is read once, when the presenter is made; a backup of this type made later
        // does not change alreadyBackedUp here.
        val backedUp = App.appComponent.backupRepositoryProvider.get().isBackedUp(backupType)
        return CreateBackupPresenter(backupType, backedUp)
    }

    override val bindingFactory: (View) -> ScreenCreateBackupBinding = ScreenCreateBackupBinding::bind

    override fun bindPresenter(presenter: CreateBackupPresenter) {
        val binding = binding
        when (presenter.backupType) {
            BackupType.MNEMONIC -> {
                binding.createBackupTitle.setText(R.string.misc_create_backup_mnemonic_title)
                binding.createBackupText.setText(R.string.misc_create_backup_mnemonic_text)
            }
            BackupType.GOOGLE_DRIVE -> {
                binding.createBackupTitle.setText(R.string.misc_create_backup_google_title)
                binding.createBackupText.setText(R.string.misc_create_backup_google_text)
            }
            BackupType.BACKUP_MAIN -> {
                binding.createBackupTitle.setText(R.string.misc_create_backup_main_title)
                binding.createBackupText.setText(R.string.misc_create_backup_main_text)
            }
        }
        presenter.untilUnbind(presenter.alreadyBackedUp.subscribe { binding.createBackupStatus.isVisible = it })
        presenter.untilUnbind(presenter.continueEnabled.subscribe {
            binding.createBackupContinue.isEnabled = it
            // The box is set only when it differs. For example, a new view starts unticked while
            // the kept state is true: the box is ticked, its listener sends true again, and the
            // loop stops because the values now agree.
            if (binding.createBackupCheck.isChecked != it) binding.createBackupCheck.isChecked = it
        })
        binding.createBackupCheck.setOnCheckedChangeListener { _, checked -> presenter.acknowledgedChanges.accept(checked) }
        binding.createBackupContinue.setOnClickListener { presenter.continueClicks.accept(Unit) }
        binding.createBackupBack.setOnClickListener { presenter.backClicks.accept(Unit) }
    }

    companion object {
        private const val ARG_BACKUP_TYPE = "backup_type"

        @JvmStatic
        fun newInstance(backupType: BackupType): CreateBackupFragment =
            CreateBackupFragment().apply { arguments = bundleOf(ARG_BACKUP_TYPE to backupType.ordinal) }
    }
}

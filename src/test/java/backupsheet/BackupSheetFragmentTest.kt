package backupsheet

import app.backup.BackupType
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.SheetBackupBinding
import messages.SheetMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 26: the backup sheet shows which backups exist and closes with the way the user picks. */
@RunWith(RobolectricTestRunner::class)
class BackupSheetFragmentTest {

    @Test
    fun statusIsShownAndThePickedWayClosesTheSheet() = try {
        testing.StoredAssets.credential()
        App.appComponent.backupRepositoryProvider.get().setBackupStatus(BackupType.MNEMONIC, true)
        val screen = ScreenHost.show(BackupSheetFragment())
        val binding = screen.binding as SheetBackupBinding
        assertEquals(screen.getString(R.string.misc_backup_done), binding.mnemonicStatus.text.toString())
        assertEquals(screen.getString(R.string.misc_backup_not_done), binding.googleStatus.text.toString())

        binding.googleOption.performClick()
        ScreenHost.idle()

        assertEquals(listOf(SheetMessage.Close.CreateBackup(BackupType.GOOGLE_DRIVE)), ScreenHost.messages(screen))
    } finally {
        testing.AppFlow.uninstall()
    }
}

/*
 * Checks that the backup sheet labels each backup type as done or not done, and that picking a
 * type closes the sheet with a message naming that type. The same pick is then made from Home's
 * backup button after onboarding, and the test waits for the backup-creation screen to open. The
 * app state is reset in `finally` whether or not an assertion fails.
 */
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
import testing.AppFlow
import testing.ScreenHost

/** The backup sheet shows which backups exist and closes with the way the user picks, whose backup then opens. */
@RunWith(RobolectricTestRunner::class)
class BackupSheetFragmentTest {

    @Test
    fun statusIsShownAndThePickedWayClosesTheSheet() = try {
        AppFlow.freshInstall()
        testing.StoredAssets.credential()
        // Only the mnemonic backup is marked done, so the two status labels must differ.
        App.appComponent.backupRepositoryProvider.get().setBackupStatus(BackupType.MNEMONIC, true)
        val screen = ScreenHost.show(BackupSheetFragment())
        val binding = screen.binding as SheetBackupBinding
        assertEquals(screen.getString(R.string.misc_backup_done), binding.mnemonicStatus.text.toString())
        assertEquals(screen.getString(R.string.misc_backup_not_done), binding.googleStatus.text.toString())

        binding.googleOption.performClick()
        ScreenHost.idle()

        // Exactly one message is expected, and the clicked Google option gives the GOOGLE_DRIVE
        // type.
        assertEquals(listOf(SheetMessage.Close.CreateBackup(BackupType.GOOGLE_DRIVE)), ScreenHost.messages(screen))

        // From Home's backup button: the way picked on the sheet opens its backup once the sheet has gone.
        val activity = AppFlow.finishOnboarding("123456").get()
        val home = AppFlow.awaitScreen<app.bottomnav.MainFragment>(activity)
        // The Home tab's view must exist before its backup button can be clicked.
        AppFlow.idleUntil { home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag)?.view != null }
        AppFlow.click((home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as app.home.ui.MainFeedFragment).viewBinding.btnBackup)
        // This is a lambda so each call finds the sheet again; it is null until the sheet is
        // attached.
        val sheet = { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as? BackupSheetFragment }
        AppFlow.idleUntil { sheet()?.view != null }
        AppFlow.click((sheet()!!.binding as SheetBackupBinding).mnemonicOption)
        AppFlow.awaitScreen<backup.CreateBackupFragment>(activity)
        // The try expression yields Unit, so the test function returns Unit.
        Unit
    } finally {
        AppFlow.uninstall()
    }
}

package backupflow

import androidx.core.os.bundleOf
import app.backup.BackupType
import backup.BackupResult
import io.noone.androidwallet.App
import io.noone.androidwallet.ui.mainscreen.BackupScreenType
import io.noone.androidwallet.ui.settings.mnemonicwelldone.MnemonicData
import messages.FlowMessage
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 26: the recovery phrase is checked word by word, or copied to Google Drive, and the backup recorded. */
@RunWith(RobolectricTestRunner::class)
class BackupFlowFragmentTest {

    private val words = (1..12).map { "word$it" }

    private fun show(start: BackupScreenType): BackupFlowFragment {
        App.appComponent.backupRepositoryProvider.get().saveMnemonic(words.joinToString(" "))
        return ScreenHost.show(BackupFlowFragment().apply {
            arguments = bundleOf(BackupFlowFragment.ARG_BACKUP_SCREEN_TYPE to start.ordinal)
        })
    }

    private fun answer(screen: BackupFlowFragment, right: Boolean) {
        screen.binding.wordsDoneButton.performClick()
        ScreenHost.idle()
        val positions = screen.currentPresenter().checkPositions.value!!
        val inputs = listOf(screen.binding.checkInput1, screen.binding.checkInput2, screen.binding.checkInput3)
        positions.forEachIndexed { i, p -> inputs[i].setText(if (right) " " + words[p - 1].uppercase() else "wrong") }
        screen.binding.checkConfirmButton.performClick()
        ScreenHost.idle()
    }

    @Test
    fun rightWordsRecordTheMnemonicBackup() {
        val screen = show(BackupScreenType.MNEMONIC)
        ScreenHost.idleUntil { screen.binding.wordsDoneButton.isShown }

        answer(screen, right = true)

        assertTrue(App.appComponent.backupRepositoryProvider.get().isBackedUp(BackupType.MNEMONIC))
        assertEquals(listOf(MainMessage.ShowMnemonicWellDone(MnemonicData(12))), ScreenHost.messages(screen))
    }

    @Test
    fun wrongWordsAreRefusedAndBackGoesToTheWords() {
        val screen = show(BackupScreenType.MNEMONIC)
        ScreenHost.idleUntil { screen.binding.wordsDoneButton.isShown }

        answer(screen, right = false)
        assertTrue(screen.binding.checkError.isShown)
        assertFalse(App.appComponent.backupRepositoryProvider.get().isBackedUp(BackupType.MNEMONIC))

        screen.binding.backupFlowBack.performClick()
        ScreenHost.idle()
        assertTrue(screen.binding.wordsPanel.isShown)
        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
    }

    @Test
    fun phraseIsCopiedToGoogleDrive() {
        val screen = show(BackupScreenType.GOOGLE_DRIVE)
        ScreenHost.idle()

        screen.binding.driveAccountInput.setText("User@Example.com")
        screen.binding.driveSignInButton.performClick()
        ScreenHost.idleUntil { screen.binding.driveBackupButton.isShown }
        screen.binding.driveBackupButton.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(screen).isNotEmpty() }

        val repository = App.appComponent.backupRepositoryProvider.get()
        val drive = App.appComponent.googleDriveProvider.get()
        assertEquals("user@example.com", drive.signedInAccount())
        assertTrue(repository.isBackedUp(BackupType.GOOGLE_DRIVE))
        assertEquals(words.joinToString(" "), drive.download(repository.getGoogleBackupFileName()!!))
        assertEquals(listOf(FlowMessage.ClearBackStack(BackupResult(true))), ScreenHost.messages(screen))
    }

    @Test
    fun anAccountThatIsNoAddressIsRefused() {
        val screen = show(BackupScreenType.GOOGLE_DRIVE)
        ScreenHost.idle()

        screen.binding.driveAccountInput.setText("nobody")
        screen.binding.driveSignInButton.performClick()
        ScreenHost.idleUntil { screen.binding.driveError.isShown }

        assertEquals("Not a Google account: nobody", screen.binding.driveError.text.toString())
        assertFalse(screen.binding.driveBackupButton.isShown)
    }
}

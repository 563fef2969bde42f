/*
 * Tests that the create-backup screen's Continue does nothing until the acknowledgement box is
 * ticked, and afterwards posts only an OpenBackupPin message carrying the backup type. The screen
 * is hosted alone with ScreenHost, so the messages it sends can be read directly.
 */
package backup

import app.backup.BackupType
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** A backup starts (the PIN is asked for) only once the user has ticked the acknowledgement. */
@RunWith(RobolectricTestRunner::class)
class CreateBackupFragmentTest {

    @Test
    fun continueAsksForThePinOnlyAfterTheAcknowledgement() {
        val screen = ScreenHost.show(CreateBackupFragment.newInstance(BackupType.MNEMONIC))
        assertFalse(screen.binding.createBackupContinue.isEnabled)
        // The disabled button is clicked anyway, to show that it sends no message.
        screen.binding.createBackupContinue.performClick()
        ScreenHost.idle()
        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))

        screen.binding.createBackupCheck.performClick()
        screen.binding.createBackupContinue.performClick()
        ScreenHost.idle()

        assertEquals(listOf(MainMessage.OpenBackupPin(BackupType.MNEMONIC)), ScreenHost.messages(screen))
    }
}

/*
 * Drives the security settings screen under Robolectric through ScreenHost. Each test shows a new
 * SecurityFragment and clicks views of its binding. It then checks one of two things: the
 * biometric flag in the app mode storage taken from the app component, or the navigation messages
 * that ScreenHost collected from the screen.
 */
package app.security.ui

import app.backup.BackupType
import io.noone.androidwallet.App
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Biometrics are stored and shown; the password and backup rows lead on to their PIN screens. */
@RunWith(RobolectricTestRunner::class)
class SecurityFragmentTest {

    @Test
    fun biometricsAreStoredAndThePasswordRowOpensThePinChange() {
        val screen = ScreenHost.show(SecurityFragment())
        val storage = App.appComponent.appModeStorageProvider.get()
        // The switch starts unchecked, so the single click below turns biometrics on, and the
        // storage check shows that the switch writes through.
        assertFalse(screen.binding.biometricsSwitch.isChecked)

        screen.binding.biometricsSwitch.performClick()
        screen.binding.rowFour.performClick()
        // Idling lets queued main-thread work run, so the storage write and the emitted message
        // are in place before the assertions read them.
        ScreenHost.idle()

        assertEquals(true, storage.isBiometricEnabled())
        // Only one message is expected, so clicking the switch sends no navigation message of its
        // own.
        assertEquals(listOf(MainMessage.ChangePin.FromSettings), ScreenHost.messages(screen))
    }

    @Test
    fun theBiometricsRowTurnsThemTheOtherWayAndTheSwitchFollows() {
        val screen = ScreenHost.show(SecurityFragment())
        val storage = App.appComponent.appModeStorageProvider.get()

        screen.binding.rowThree.performClick()
        ScreenHost.idle()
        assertTrue(storage.isBiometricEnabled())
        assertTrue(screen.binding.biometricsSwitch.isChecked)

        // A second click on the same row turns the flag back off, so the row toggles it both ways,
        // and the switch's checked state follows the stored value each time.
        screen.binding.rowThree.performClick()
        ScreenHost.idle()
        assertFalse(storage.isBiometricEnabled())
        assertFalse(screen.binding.biometricsSwitch.isChecked)
    }

    @Test
    fun theBackupRowsAskThePinForTheirBackup() {
        val screen = ScreenHost.show(SecurityFragment())

        screen.binding.rowOne.performClick()
        screen.binding.rowTwo.performClick()

        // Messages are compared as a list, so rowOne's MNEMONIC request must come before rowTwo's
        // GOOGLE_DRIVE one.
        assertEquals(
            listOf(MainMessage.OpenBackupPin(BackupType.MNEMONIC), MainMessage.OpenBackupPin(BackupType.GOOGLE_DRIVE)),
            ScreenHost.messages(screen)
        )
    }
}

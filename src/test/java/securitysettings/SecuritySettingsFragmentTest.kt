package securitysettings

import app.alerts.LockOption
import io.noone.androidwallet.App
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** Job 25: biometrics and the lock option are stored; a new lock option leads on to setting that PIN. */
@RunWith(RobolectricTestRunner::class)
class SecuritySettingsFragmentTest {

    @Test
    fun biometricsAndLockOptionAreStored() {
        val screen = ScreenHost.show(SecuritySettingsFragment())
        val storage = App.appComponent.appModeStorageProvider.get()
        assertTrue(screen.binding.securityLockPin6.isChecked)

        screen.binding.securityBiometrics.performClick()
        screen.binding.securityLockPin4.performClick()
        ScreenHost.idle()

        assertEquals(true, storage.isBiometricEnabled())
        assertEquals(LockOption.PIN_4, storage.getLockOption())
        assertEquals(listOf(MainMessage.ChangePin.FromSettings), ScreenHost.messages(screen))
    }

    @Test
    fun theStoredLockOptionChosenAgainChangesNothing() {
        val screen = ScreenHost.show(SecuritySettingsFragment())

        screen.binding.securityLockPin6.performClick()
        ScreenHost.idle()

        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
    }
}

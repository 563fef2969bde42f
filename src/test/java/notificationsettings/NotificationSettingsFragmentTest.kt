/*
 * Drives the notification settings screen in the test host. It waits until the stored flags have
 * turned the switches on, turns the purchase switch off, and then taps the system-settings entry.
 * It then reads the config back through the app component's repository for the config wallet id.
 * The checks are that only purchase changed and that the screen posted exactly one message,
 * OpenNotificationSettings.
 */
package notificationsettings

import app.alerts.ConfigFlags
import app.alerts.data.fetchConfigCoroutine
import io.noone.androidwallet.App
import kotlinx.coroutines.runBlocking
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** The push flags are read from the config server and a switched-off one is sent back to it. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFragmentTest {

    @Test
    fun aSwitchedOffAlertIsStoredOnTheConfigServer() {
        val screen = ScreenHost.show(NotificationSettingsFragment())
        // The exchange switch only turns on once the loaded flags are applied to the switches, so
        // the assertions after this wait see those flags and not the layout's defaults.
        ScreenHost.idleUntil { screen.binding.notificationsExchange.isChecked }
        assertTrue(screen.binding.notificationsTransaction.isChecked)

        screen.binding.notificationsPurchase.performClick()
        // Waiting for the switch to be enabled again lets its save finish before the next tap and
        // before the config is read back below.
        ScreenHost.idleUntil { screen.binding.notificationsPurchase.isEnabled }
        screen.binding.notificationsOpenSystem.performClick()
        ScreenHost.idle()

        val component = App.appComponent
        val id = component.configWalletId().blockingGet()
        // runBlocking runs the suspend fetch on the test thread, so stored holds the server's
        // flags before the comparison.
        val stored = runBlocking { component.configRepositoryProvider.get().fetchConfigCoroutine(id).alertFlags }
        assertEquals(ConfigFlags(transaction = true, purchase = false, exchange = true), stored)
        assertEquals(listOf(MainMessage.OpenNotificationSettings), ScreenHost.messages(screen))
    }
}

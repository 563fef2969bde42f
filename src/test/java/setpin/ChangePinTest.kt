/*
 * Runs the whole app: each test starts from a fresh install, onboards with PIN 111111, opens the
 * security settings by message and taps the row that opens SetPinFragment. enterCurrentPin fills
 * in and confirms the security check sheet, which is shown in the persistentWalletsFragment
 * container, not the main one. New PINs go in through the keypad. The stored PIN is then read back
 * from the credential store, and tearDown empties the tables for the next test.
 */
package setpin

import android.widget.EditText
import android.widget.TextView
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.SettingsMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import securitycheck.SecurityCheckFragment
import app.security.ui.SecurityFragment
import testing.AppFlow

/**
 * The PIN changed from the security settings: the current PIN is asked first (in the
 * security check sheet), then the new one is typed twice and kept.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePinTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    private fun enterCurrentPin(activity: io.noone.androidwallet.ui.mainscreen.MainActivity, code: String) {
        // The sheet lives in another container than the main screen, so the test waits for its
        // view there before casting.
        AppFlow.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) as SecurityCheckFragment
        sheet.requireView().findViewById<EditText>(R.id.security_check_pin).setText(code)
        AppFlow.click(sheet.requireView().findViewById(R.id.security_check_confirm))
    }

    @Test
    fun changingThePinAsksTheCurrentOneAndKeepsTheNewOne() {
        val activity = AppFlow.onboard("111111").get()
        // The settings tab's security row sends this message (that tab's screen is not in the build yet).
        activity.handleNavigationMessage(SettingsMessage.OpenSecurity)
        val security = AppFlow.awaitScreen<SecurityFragment>(activity)
        // rowFour is the row that leads to SetPinFragment, as the next line expects.
        AppFlow.click(security.requireView().findViewById(R.id.rowFour))
        val setPin = AppFlow.awaitScreen<SetPinFragment>(activity)

        enterCurrentPin(activity, "111111")
        // The current PIN is checked on the database's thread: the keypad takes digits once that is done.
        val field = setPin.requireView().findViewById<TextView>(R.id.pinEditText)
        // Each round types one "2" and then checks for a masked character. Digits typed before the
        // keypad opens leave nothing behind, so exactly one digit is in when the loop stops, and
        // "22222" completes the six.
        AppFlow.idleUntil { AppFlow.typePin(setPin, "2"); field.text.contains('\u25CF') }
        AppFlow.typePin(setPin, "22222")
        // The second entry confirms the first. On a match the app returns to SecurityFragment.
        AppFlow.typePin(setPin, "222222")

        AppFlow.awaitScreen<SecurityFragment>(activity)
        // single also checks that changing the PIN kept one credential instead of adding one.
        assertEquals("222222", App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().pin)
    }

    @Test
    fun aWrongCurrentPinLetsNoNewPinBeTyped() {
        val activity = AppFlow.onboard("111111").get()
        activity.handleNavigationMessage(SettingsMessage.OpenSecurity)
        AppFlow.click(AppFlow.awaitScreen<SecurityFragment>(activity).requireView().findViewById(R.id.rowFour))
        val setPin = AppFlow.awaitScreen<SetPinFragment>(activity)

        enterCurrentPin(activity, "999999")
        val error = setPin.requireView().findViewById<TextView>(R.id.errorText)
        // The test waits for the wrong-PIN error, which comes after the database thread has
        // checked the PIN.
        AppFlow.idleUntil { error.text.toString() == setPin.getString(R.string.pin_wrong) }
        AppFlow.typePin(setPin, "222222")
        AppFlow.typePin(setPin, "222222")

        // Neither six-digit entry left a masked character, so the keypad took no digits.
        assertFalse(setPin.requireView().findViewById<TextView>(R.id.pinEditText).text.contains('\u25CF'))

        assertEquals("111111", App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().pin)
        // The app stays on the PIN screen and the old PIN is kept.
        assertTrue(AppFlow.screen(activity) is SetPinFragment)
    }
}

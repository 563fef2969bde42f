/*
 * Shows SecurityCheckFragment through ScreenHost, types into its PIN field and presses confirm.
 * Each test then reads either the messages the screen sent or the error text it shows. The allowed
 * length comes from the lock option saved in app-mode storage before the screen is shown. With
 * none saved, a six-digit PIN is accepted.
 */
package securitycheck

import app.alerts.LockOption
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.SecurityMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** The security check passes on a PIN of the stored lock option's length and refuses others. */
@RunWith(RobolectricTestRunner::class)
class SecurityCheckFragmentTest {

    @Test
    fun aPinOfTheLockOptionsLengthGoesOn() {
        // No lock option is saved, so six digits are enough to send PinCodeEntered.
        val screen = ScreenHost.show(SecurityCheckFragment.newInstance(backup = true))

        screen.binding.securityCheckPin.setText("123456")
        screen.binding.securityCheckConfirm.performClick()
        ScreenHost.idle()

        assertEquals(listOf(SecurityMessage.PinCodeEntered("123456")), ScreenHost.messages(screen))
    }

    @Test
    fun aShortOrNonDigitPinIsRefused() {
        // The option is saved before the screen is shown, so the screen reads PIN_4.
        App.appComponent.appModeStorageProvider.get().saveLockOption(LockOption.PIN_4).blockingAwait()
        val screen = ScreenHost.show(SecurityCheckFragment.newInstance(backup = false))

        // "123" is too short and "12a4" has the right length but holds a letter. Both are refused
        // without sending a message.
        for (input in listOf("123", "12a4")) {
            screen.binding.securityCheckPin.setText(input)
            screen.binding.securityCheckConfirm.performClick()
            ScreenHost.idle()
        }

        // The two arguments are the minimum and maximum length: 4 and 4 for PIN_4, against 6 and
        // 32 for a password.
        assertEquals(screen.getString(R.string.settings_security_pin_invalid, 4, 4), screen.binding.securityCheckError.text.toString())
        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
    }

    @Test
    fun aPasswordMayHoldLettersButNeedsSixCharacters() {
        App.appComponent.appModeStorageProvider.get().saveLockOption(LockOption.PASS).blockingAwait()
        val screen = ScreenHost.show(SecurityCheckFragment.newInstance(backup = false))

        // "abc12" has five characters and is refused. "abc123" passes although it holds letters,
        // so only one message is sent and the error from the first try stays shown.
        for (input in listOf("abc12", "abc123")) {
            screen.binding.securityCheckPin.setText(input)
            screen.binding.securityCheckConfirm.performClick()
            ScreenHost.idle()
        }

        assertEquals(screen.getString(R.string.settings_security_pin_invalid, 6, 32), screen.binding.securityCheckError.text.toString())
        assertEquals(listOf(SecurityMessage.PinCodeEntered("abc123")), ScreenHost.messages(screen))
    }
}

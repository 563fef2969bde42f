/*
 * Clicks the support screen's three entries. The chat and the feedback form are opened by
 * messages, while the e-mail goes out as an activity start with the support address.
 */
package support

import android.content.Intent
import io.noone.androidwallet.R
import messages.SettingsMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ScreenHost

/** Support leads to the chat and the feedback form, and writes an e-mail to support. */
@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {

    @Test
    fun supportLeadsToChatFeedbackAndAnEmail() {
        val screen = ScreenHost.show(SupportFragment())

        screen.binding.supportChat.performClick()
        screen.binding.supportFeedback.performClick()
        screen.binding.supportEmail.performClick()
        ScreenHost.idle()

        // The e-mail click sends no message; it starts an activity instead.
        assertEquals(listOf(SettingsMessage.OpenSupportChat, SettingsMessage.OpenFeedback), ScreenHost.messages(screen))
        // The started intent carries the e-mail intent under EXTRA_INTENT, as a chooser does, so
        // the test unwraps it before reading its action and address.
        val email = shadowOf(screen.requireActivity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf(screen.getString(R.string.settings_support_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}

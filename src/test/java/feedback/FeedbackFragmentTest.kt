/*
 * Checks the feedback form hosted alone by ScreenHost. The first test types text padded with
 * spaces, sends it, and reads the e-mail intent that the started activity carries, along with the
 * messages the screen sent. The second test types only spaces and expects an error text, no
 * started activity and no messages.
 */
package feedback

import android.content.Intent
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ScreenHost

/** The feedback text goes out as an e-mail to the feedback address and the form closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {

    @Test
    fun feedbackIsSentAsAnEmail() {
        val screen = ScreenHost.show(FeedbackFragment())

        screen.binding.feedbackText.setText("  The app is fine  ")
        screen.binding.feedbackSend.performClick()
        ScreenHost.idle()

        // The started activity carries the e-mail intent inside its EXTRA_INTENT extra, so the
        // assertions read that inner intent; the !! fails the test if no activity was started.
        val email = shadowOf(screen.requireActivity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(screen.getString(R.string.settings_feedback_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The two leading and two trailing spaces typed are gone, so the text is trimmed before
        // the blank line and the version line are appended.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The app is fine\n\nApp version: "))
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }

    @Test
    fun blankFeedbackIsRefused() {
        val screen = ScreenHost.show(FeedbackFragment())

        screen.binding.feedbackText.setText("   ")
        screen.binding.feedbackSend.performClick()
        ScreenHost.idle()

        assertEquals(screen.getString(R.string.settings_feedback_empty), screen.binding.feedbackError.text.toString())
        // nextStartedActivity is null when nothing was started, which shows blank text never
        // reaches an e-mail.
        assertNull(shadowOf(screen.requireActivity()).nextStartedActivity)
        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
    }
}

/*
 * Types into the support chat and presses send twice, then reads the conversation from the support
 * chat service, the first row of the list and the input field.
 */
package supportchat

import android.widget.TextView
import io.noone.androidwallet.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** A message the user writes is sent into the support conversation and shown; a blank one is not. */
@RunWith(RobolectricTestRunner::class)
class SupportChatFragmentTest {

    @Test
    fun aWrittenMessageIsSentAndShown() {
        val screen = ScreenHost.show(SupportChatFragment.newInstance())

        // A message of spaces alone is dropped, so only one message is sent.
        screen.binding.chatInput.setText("   ")
        screen.binding.chatSend.performClick()
        screen.binding.chatInput.setText(" Where is my coin? ")
        screen.binding.chatSend.performClick()
        ScreenHost.idle()

        val sent = App.appComponent.supportChatProvider.get().observeMessages().blockingFirst()
        // The text is sent with its surrounding spaces trimmed.
        assertEquals(listOf("Where is my coin?"), sent.map { it.text })
        assertEquals("Where is my coin?", (ScreenHost.row(screen.binding.chatMessages, 0) as TextView).text.toString())
        // The input is cleared after a send.
        assertEquals("", screen.binding.chatInput.text.toString())
    }
}

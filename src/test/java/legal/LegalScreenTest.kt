/*
 * Taps the terms and privacy entries of LegalScreen and checks that each posts an OpenUrl message
 * with that entry's URL string resource, terms first.
 */
package legal

import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** The legal documents open in the browser. */
@RunWith(RobolectricTestRunner::class)
class LegalScreenTest {

    @Test
    fun documentsOpenInTheBrowser() {
        // create() is cast to LegalScreen to reach its binding.
        val screen = ScreenHost.show(LegalScreen.create() as LegalScreen)

        screen.binding.legalTerms.performClick()
        screen.binding.legalPrivacy.performClick()
        // Lets the posted work run before the messages are read.
        ScreenHost.idle()

        assertEquals(
            listOf(
                MainMessage.OpenUrl(screen.getString(R.string.settings_legal_terms_url)),
                MainMessage.OpenUrl(screen.getString(R.string.settings_legal_privacy_url))
            ),
            ScreenHost.messages(screen)
        )
    }
}

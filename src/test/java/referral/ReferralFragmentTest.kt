/*
 * Shows ReferralFragment and builds the expected link from the app's deep-link scheme and the
 * config wallet id. After waiting for the link text, it checks the shown link and the ShareText
 * message, whose text is the share string formatted with that link.
 */
package referral

import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** The invite link carries the user's id and is shared. */
@RunWith(RobolectricTestRunner::class)
class ReferralFragmentTest {

    @Test
    fun inviteLinkIsShownAndShared() {
        val screen = ScreenHost.show(ReferralFragment())
        val id = App.appComponent.configWalletId().blockingGet()
        val link = screen.getString(R.string.deep_link_scheme) + "://referral?code=" + id

        // The link is filled in asynchronously, so the test waits until the text is not empty
        // before sharing.
        ScreenHost.idleUntil { screen.binding.referralLink.text.isNotEmpty() }
        screen.binding.referralShare.performClick()
        ScreenHost.idle()

        assertEquals(link, screen.binding.referralLink.text.toString())
        assertEquals(listOf(MainMessage.ShareText(screen.getString(R.string.settings_referral_share_text, link))), ScreenHost.messages(screen))
    }
}

/*
 * Drives MainActivity through AppFlow. Each test starts from a fresh install, onboards with a PIN
 * and is uninstalled afterwards. One test delivers a deep link as a new intent; the other sends
 * the activity out of sight and back, then expects the PIN check before the main screen.
 */
package app.home.ui

import android.content.Intent
import android.net.Uri
import app.bottomnav.MainFragment
import app.pin.flow.CheckPinFragment
import io.noone.androidwallet.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import referral.ReferralFragment
import testing.AppFlow

/** MainActivity's presenter: a deep link opens its screen; the app out of sight is locked when shown again. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    @Test
    fun aDeepLinkOpensItsScreen() {
        val running = AppFlow.onboard("135790")
        val activity = running.get()

        // The link is the app's deep_link_scheme string followed by "://referral".
        running.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.deep_link_scheme) + "://referral")))

        AppFlow.awaitScreen<ReferralFragment>(activity)
    }

    @Test
    fun theAppShownAgainAsksForThePin() {
        val running = AppFlow.onboard("135790")
        val activity = running.get()

        // A full lifecycle round trip, as when the app leaves the screen and comes back.
        running.pause().stop().restart().start().resume()
        val lock = AppFlow.awaitScreen<CheckPinFragment>(activity)
        AppFlow.typePin(lock, "135790")

        AppFlow.awaitScreen<MainFragment>(activity)
    }
}

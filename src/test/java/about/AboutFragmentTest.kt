/*
 * Robolectric test that onboards a fresh install, opens About through the settings navigation
 * message and checks its list row by row. Row 0 carries the version, row 1 the rating bar, and row
 * 2 a link that leads to ObtaRiaFragment. Each test starts from a fresh install and ends with an
 * uninstall.
 */
package about

import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import obtaria.ObtaRiaFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.SettingsMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rate.RateDialog
import testing.AppFlow
import testing.ScreenHost
import testing.tap

/**
 * About, opened from the settings, shows the app's version; a rating is stored and only a
 * good one leads on to the rate dialog; a link opens in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Before
    fun setUp() = AppFlow.freshInstall()

    @After
    fun tearDown() = AppFlow.uninstall()

    /**
     * Taps row 1's rating bar with fraction, then idles so the rating reaches the data store
     * before the caller reads it.
     */
    private fun rate(screen: AboutFragment, fraction: Float) {
        tap(ScreenHost.row(screen.binding.aboutList, 1).findViewById<AppCompatRatingBar>(R.id.ratingBar), fraction)
        ScreenHost.idle()
    }

    @Test
    fun versionIsListedRatingsAreStoredAndAGoodOneOpensRate() {
        val activity = AppFlow.onboard("111111").get()
        activity.handleNavigationMessage(SettingsMessage.OpenAbout)
        val screen = AppFlow.awaitScreen<AboutFragment>(activity)
        // The adapter fills after the screen appears; reading row 0 before it has items would
        // fail.
        AppFlow.idleUntil { screen.binding.aboutList.adapter!!.itemCount > 0 }
        val info = ScreenHost.row(screen.binding.aboutList, 0).findViewById<TextView>(R.id.info)
        assertEquals("Version 1.7.0", info.text.toString())

        // A 0.3 tap stores 2 and opens no RateDialog, while 0.95 stores 5 and shows it, so only
        // the high rating leads on.
        rate(screen, 0.3f)
        assertEquals(2, App.appComponent.dataStoreGatewayProvider.get().getAppRating())
        assertNull(activity.supportFragmentManager.findFragmentByTag(RateDialog::class.java.name))
        rate(screen, 0.95f)
        assertEquals(5, App.appComponent.dataStoreGatewayProvider.get().getAppRating())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(RateDialog::class.java.name))

        AppFlow.click(ScreenHost.row(screen.binding.aboutList, 2))
        AppFlow.awaitScreen<ObtaRiaFragment>(activity)
    }
}

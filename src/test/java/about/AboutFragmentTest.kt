package about

import androidx.appcompat.widget.AppCompatRatingBar
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost
import testing.tap

/** Job 33: the about rows open their links, and a rating is stored; a good one leads on to the rate dialog. */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    private fun rate(screen: AboutFragment, fraction: Float) {
        tap(ScreenHost.row(screen.binding.aboutList, 1).findViewById<AppCompatRatingBar>(R.id.ratingBar), fraction)
        ScreenHost.idle()
    }

    @Test
    fun linkOpensAndAGoodRatingIsStored() {
        val screen = ScreenHost.show(AboutFragment())

        ScreenHost.row(screen.binding.aboutList, 2).performClick()
        rate(screen, 0.95f)

        assertEquals(5, App.appComponent.dataStoreGatewayProvider.get().getAppRating())
        assertEquals(
            listOf(MainMessage.OpenUrl(screen.getString(R.string.settings_about_website_url)), MainMessage.ShowRateDialog),
            ScreenHost.messages(screen)
        )
    }

    @Test
    fun aPoorRatingIsStoredWithoutTheRateDialog() {
        val screen = ScreenHost.show(AboutFragment())

        rate(screen, 0.3f)

        assertEquals(2, App.appComponent.dataStoreGatewayProvider.get().getAppRating())
        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
    }
}

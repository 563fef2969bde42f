/*
 * Opens RateDialog in the test host, taps the rating bar at 70% of its width and confirms. It then
 * checks the stored rating, the store-page URL message and that the dialog is no longer added.
 */
package rate

import io.noone.androidwallet.App
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost
import testing.tap

/** The stars given are stored, and Rate opens the app's store page and closes the dialog. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {

    @Test
    fun starsAreStoredAndRateOpensTheStorePage() {
        val screen = ScreenHost.show(RateDialog.newInstance())
        val activity = screen.requireActivity()

        // A tap at 0.7 of the bar's width is expected to set 4 stars, the value checked below.
        tap(screen.binding.rateBar, 0.7f)
        screen.binding.rateConfirm.performClick()
        ScreenHost.idle()

        assertEquals(4, App.appComponent.dataStoreGatewayProvider.get().getAppRating())
        // The messages are read from the host activity because the dialog itself is dismissed by
        // Rate.
        assertEquals(
            listOf(MainMessage.OpenUrl("https://play.google.com/store/apps/details?id=" + activity.packageName)),
            (activity as testing.HostActivity).messages
        )
        assertFalse(screen.isAdded)
    }
}

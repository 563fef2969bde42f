/*
 * Onboards the app and takes a history screen holding one receipt, via AppFlow. The test opens the
 * first entry, taps its explorer button, and reads the URL that the browser fragment's WebView
 * last loaded.
 */
package historyitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import obtaria.ObtaRiaFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppFlow
import testing.ScreenHost

/** From MainActivity: a history entry's explorer button opens the page the app's server names for its asset. */
@RunWith(RobolectricTestRunner::class)
class HistoryItemTest {

    @Test
    fun anEntryOpensItsExplorerPage() {
        AppFlow.freshInstall()
        try {
            val activity = AppFlow.onboard("123456").get()
            val history = AppFlow.historyWithAReceipt(activity)
            // Row 0 is the receipt that historyWithAReceipt put in the list.
            AppFlow.click(ScreenHost.row(history.requireView().findViewById<RecyclerView>(R.id.history_list), 0))

            val item = AppFlow.awaitScreen<HistoryItemFragment>(activity)
            // The explorer button becomes visible only after a delay, so the test idles until it
            // does before clicking.
            AppFlow.idleUntil { item.binding.explorerButton.visibility == View.VISIBLE }
            AppFlow.click(item.binding.explorerButton)
            val browser = AppFlow.awaitScreen<ObtaRiaFragment>(activity)
            // shadowOf reports the last URL handed to the WebView; it ends with the receipt's
            // hash, 0xt1.
            assertEquals("https://etherscan.io/tx/0xt1", shadowOf(browser.binding.webView).lastLoadedUrl)
        } finally {
            // Uninstalling in finally keeps a failed test from leaving its install behind for the
            // next one.
            AppFlow.uninstall()
        }
    }
}

package browser

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import messages.WalletConnectMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ScreenHost

/** Job 22: the browser loads its page; a dapp's WalletConnect link pairs the wallet, a plain page's does not. */
@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {

    private val link = "wc:7f6e@2?relay-protocol=irn&symKey=587d"

    private fun show(dApp: Boolean) = ScreenHost.show(BrowserFragment().apply {
        arguments = bundleOf(BrowserFragment.ARG_MODEL to BrowserModel(
            if (dApp) BrowserSource.DAPP else BrowserSource.URL, "https://app.example.org/swap", null, dApp, true
        ))
    })

    /** The page opens [url]; true when the browser keeps it from loading in the page. */
    @Suppress("DEPRECATION")
    private fun pageOpens(screen: BrowserFragment, url: String): Boolean {
        val webView = screen.binding.webView
        val kept = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
        ScreenHost.idle()
        return kept
    }

    @Test
    fun dappPageIsLoadedAndItsWalletConnectLinkPaired() {
        val screen = show(dApp = true)
        assertEquals("https://app.example.org/swap", shadowOf(screen.binding.webView).lastLoadedUrl)
        assertEquals("app.example.org", screen.binding.securityStatusText.text.toString())

        assertFalse(pageOpens(screen, "https://app.example.org/next"))
        assertTrue(pageOpens(screen, link))
        screen.binding.imageView2.performClick()
        screen.binding.imageView4.performClick()
        screen.binding.imageView3.performClick()
        ScreenHost.idle()

        assertEquals(listOf(WalletConnectMessage.Pair(link), WalletConnectMessage.OpenSessions), ScreenHost.messages(screen))
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://app.example.org/swap", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val outside = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(Uri.parse("https://app.example.org/swap"), outside.data)
    }

    @Test
    fun aPlainPageDoesNotPairTheWallet() {
        val screen = show(dApp = false)

        assertTrue(pageOpens(screen, link))
        assertTrue(pageOpens(screen, "intent://scan#Intent;end"))

        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
    }
}

package webclient

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import obtaria.ObtaRiaFragment

/**
 * The dapp browser's page client: http and https pages load in the view, whose host the toolbar
 * shows; a WalletConnect (wc:) link the page opens becomes the browser's pending url, which pairs
 * the wallet; other schemes have no page here.
 */
class DappWebViewClient(private val fragment: ObtaRiaFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = handle(request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handle(Uri.parse(url))

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        fragment.binding.securityStatusText.text = Uri.parse(url).host ?: url
    }

    private fun handle(uri: Uri): Boolean = when (uri.scheme?.lowercase()) {
        "http", "https" -> false
        "wc" -> {
            fragment.viewModel.pendingUrl.value = uri.toString()
            true
        }
        else -> true
    }
}

package browser

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import backpress.BackPressHandler
import base.PresenterFragment
import io.noone.android.feature.dapp_browser.databinding.ScreenObtaRiaBinding
import io.noone.androidwallet.R

/**
 * The in-app browser: a web view on the page of its [BrowserModel] ("show_browser_model"), with a
 * toolbar (close, title, open outside the app, copy the link) and, for a dapp, the WalletConnect
 * bar. Back goes back in the page's history first.
 */
class BrowserFragment : PresenterFragment<BrowserPresenter, ScreenObtaRiaBinding>(R.layout.screen_dapp_browser),
    BackPressHandler {

    override fun createPresenter(): BrowserPresenter {
        @Suppress("DEPRECATION")
        val model = requireArguments().getParcelable<BrowserModel>(ARG_MODEL)
            ?: throw IllegalArgumentException("BrowserFragment needs its BrowserModel")
        return BrowserPresenter(model)
    }

    override val bindingFactory: (View) -> ScreenObtaRiaBinding = ScreenObtaRiaBinding::bind

    @SuppressLint("SetJavaScriptEnabled")
    override fun bindPresenter(presenter: BrowserPresenter) {
        val binding = binding
        val model = presenter.model
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PageClient(presenter)
        webView.webChromeClient = TitleClient(presenter)

        binding.imageView3.isVisible = model.isExternal
        (binding.imageView2.parent as View).isVisible = model.isDApp
        binding.imageView5.isVisible = false

        presenter.untilUnbind(presenter.title.subscribe { binding.securityStatusText.text = it })
        presenter.untilUnbind(presenter.copyUrl.subscribe { copy(it) })
        presenter.untilUnbind(presenter.openExternal.subscribe { openOutside(it) })
        binding.imageView1.setOnClickListener { presenter.closeClicks.accept(Unit) }
        binding.imageView3.setOnClickListener { presenter.openExternalClicks.accept(Unit) }
        binding.imageView4.setOnClickListener { presenter.copyClicks.accept(Unit) }
        binding.imageView2.setOnClickListener { presenter.sessionsClicks.accept(Unit) }

        webView.loadUrl(presenter.currentUrl.value ?: model.url)
    }

    override fun canHandleBackPress(): Boolean = viewBinding?.webView?.canGoBack() == true

    override fun handleBackPress() {
        viewBinding?.webView?.goBack()
    }

    override fun onDestroyView() {
        viewBinding?.webView?.apply {
            stopLoading()
            destroy()
        }
        super.onDestroyView()
    }

    private fun copy(url: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(url, url))
        Toast.makeText(requireContext(), R.string.misc_browser_copied, Toast.LENGTH_SHORT).show()
    }

    private fun openOutside(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), url, Toast.LENGTH_SHORT).show()
        }
    }

    /** Keeps web pages in the view and hands WalletConnect links to the presenter. */
    private class PageClient(private val presenter: BrowserPresenter) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            handle(request.url)

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handle(Uri.parse(url))

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            presenter.pageStarts.accept(url)
        }

        /** http and https load in the view; a wc: link pairs; other schemes have no page here. */
        private fun handle(uri: Uri): Boolean = when (uri.scheme?.lowercase()) {
            "http", "https" -> false
            "wc" -> {
                presenter.walletConnectLinks.accept(uri.toString())
                true
            }
            else -> true
        }
    }

    private class TitleClient(private val presenter: BrowserPresenter) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) {
            if (title != null) presenter.pageTitles.accept(title)
        }
    }

    companion object {
        const val ARG_MODEL = "show_browser_model"
    }
}

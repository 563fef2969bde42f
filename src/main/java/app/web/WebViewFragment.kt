package app.web

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.web.databinding.FragmentWebViewBinding
import backpress.BackPressHandler
import io.noone.androidwallet.R

/**
 * A web page in the app: shows the page at the url it is given ([newInstance]). When the page
 * cannot load, a suggestion to refresh shows over it; a tap on it loads the page again. A page
 * asking for the camera or microphone gets them once the user grants the matching permissions.
 * Back goes back in the page's history first.
 */
class WebViewFragment : Fragment(R.layout.fragment_web_view), BackPressHandler {

    private var viewBinding: FragmentWebViewBinding? = null

    /** The view's binding, from onViewCreated to onDestroyView. */
    val binding: FragmentWebViewBinding
        get() = viewBinding ?: throw IllegalStateException("The view of $this is not bound")

    /** The page's request for device resources, waiting for the user's answer. */
    var permissionRequest: PermissionRequest? = null

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val request = permissionRequest
            if (request != null) {
                // No answer, or no permission refused, grants every resource the page asked for.
                if (result.isEmpty() || !result.values.any { !it }) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
                permissionRequest = null
            }
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWebViewBinding.bind(view)
        viewBinding = binding
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PageClient(binding)
        webView.webChromeClient = PermissionClient(this)
        binding.refreshSuggestionLayout.setOnClickListener { webView.reload() }
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(requireArguments().getString(ARG_URL).orEmpty())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding?.webView?.saveState(outState)
    }

    override fun canHandleBackPress(): Boolean = viewBinding?.webView?.canGoBack() == true

    override fun handleBackPress() {
        viewBinding?.webView?.goBack()
    }

    override fun onDestroyView() {
        permissionRequest?.deny()
        permissionRequest = null
        viewBinding?.webView?.apply {
            stopLoading()
            destroy()
        }
        viewBinding = null
        super.onDestroyView()
    }

    /** Asks the user for the Android permissions behind the resources the page wants. */
    private fun requestPermissions(request: PermissionRequest) {
        permissionRequest?.deny()
        permissionRequest = request
        val permissions = request.resources.mapNotNull {
            when (it) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                else -> null
            }
        }
        permissionLauncher.launch(permissions.toTypedArray())
    }

    /** Keeps pages in the view; the refresh suggestion shows while the page failed to load. */
    private class PageClient(private val binding: FragmentWebViewBinding) : WebViewClient() {

        private var failed = false

        override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
            failed = false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                failed = true
                binding.refreshSuggestionLayout.visibility = View.VISIBLE
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            if (!failed) binding.refreshSuggestionLayout.visibility = View.GONE
        }
    }

    private class PermissionClient(private val fragment: WebViewFragment) : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) {
            fragment.requestPermissions(request)
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest) {
            if (fragment.permissionRequest === request) fragment.permissionRequest = null
        }
    }

    companion object {
        private const val ARG_URL = "args_url"

        /** The screen showing the page at [url]. */
        fun newInstance(url: String): WebViewFragment = WebViewFragment().apply {
            arguments = bundleOf(ARG_URL to url)
        }
    }
}

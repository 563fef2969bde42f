/*
 * Hosts a dapp browser in a WebView. onCreateView reads the DappItem argument, loads its url,
 * stores it as browserState, feeds web3Communicator's stateSource into pageState and starts
 * pairing for each pendingUrl. onViewCreated configures the WebView, exposes an EventBridge to
 * page scripts and wires the toolbar buttons. Each pageState event gets a WebEventHandler on that
 * bridge, and chain changes are also sent to the page as chainChanged. The state subscription made
 * in onCreateView is disposed in onDestroyView.
 */
package obtaria

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ui.binding.BaseFragment
import bridge.ChainChangedEvent
import com.reown.android.Core
import com.reown.walletkit.client.WalletKit
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.i_2
import com.reown.walletkit.client.j_2
import app.dapp.ui.DappItem
import io.noone.android.feature.dapp_browser.R
import io.noone.android.feature.dapp_browser.browser.ObtaRiaViewModel
import io.noone.android.feature.dapp_browser.databinding.ScreenObtaRiaBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.AppLogger
import app.dapp.session.DappRequestHandler
import messages.MainMessage
import navigation.NavigationMessageDispatcher
import views.ViewFinder
import main.PairingErrorCallback as PairErrorHandler
import main.PairingSuccessCallback as PairSuccessHandler
import web3.EventBridge
import webclient.DappWebViewClient

class ObtaRiaFragment : BaseFragment<ObtaRiaViewModel, ScreenObtaRiaBinding>(ObtaRiaViewModel::class) {
    /**
     * Views come from ObtaRiaBinder, which fails at once if a required id is absent.
     */
    override val bindingFactory: (View) -> ScreenObtaRiaBinding
        get() = ObtaRiaBinder

    override val layoutId: Int
        get() = R.layout.screen_dapp_browser

    /**
     * Set from inside a launched coroutine, so it stays null until that coroutine runs;
     * onDestroyView invokes and clears it.
     */
    private var disposeStateSubscription: (() -> Unit)? = null

    /**
     * Hands the url to the core pairing client together with success and error callbacks; the
     * success side also gets a Wallet pairing params built from the same url.
     */
    fun pairWithUrl(url: String){
        val communicator = viewModel.web3Communicator
        val pairingParams = Wallet.Params.Pair(url)
        val onSuccess = PairSuccessHandler(0)
        val onError = PairErrorHandler(0)
        // A null coreClient throws UninitializedPropertyAccessException instead of skipping the
        // pairing.
        val coreClient = WalletKit.coreClient
            ?: throw UninitializedPropertyAccessException("lateinit property coreClient has not been initialized")
        coreClient.Pairing.pair(Core.Params.Pair(url), i_2(onSuccess, pairingParams),
            j_2(onError))
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // With no argument, url falls back to an empty string and browserState keeps its previous
        // value.
        val dapp = arguments?.getParcelable<DappItem>("args_dapp_item")
        val url = dapp?.url ?: ""
        binding.webView.loadUrl(url)

        viewModel.apply {
            dapp?.let { browserState = it }
            viewModelScope.launch {
                // The subscription copies every state into pageState, which onViewCreated
                // observes.
                val subscription = web3Communicator.stateSource.hide()
                    .subscribe { pageState.value = it }
                disposeStateSubscription = { subscription.dispose() }
            }
        }

        // Each pendingUrl emission starts a new pairing while the view lifecycle is active.
        viewModel.pendingUrl.observe(viewLifecycleOwner, Observer { pairWithUrl(it) })

        return rootView
    }

    override fun onDestroyView() {
        // Disposing before super stops state updates for the destroyed view; setting null keeps a
        // second call from disposing again.
        disposeStateSubscription?.invoke()
        disposeStateSubscription = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remote WebView debugging is on only when FLAG_DEBUGGABLE is set in the app's flags.
        WebView.setWebContentsDebuggingEnabled(0 != (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        // One EventBridge serves both incoming page calls and the outgoing event scripts sent from
        // pageState.
        val eventBridge = EventBridge(binding.webView, DappRequestHandler(this))

        val dappChromeClient = DappChromeClient()
        val dappWebViewClient = DappWebViewClient(this)

        binding.webView.apply {
            setWebChromeClient(dappChromeClient)
            setWebViewClient(dappWebViewClient)
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }

            // Page scripts reach eventBridge's exposed methods through the global name
            // AndroidBridge.
            addJavascriptInterface(eventBridge, "AndroidBridge")
        }

        binding.imageView1.setOnClickListener { NavigationMessageDispatcher(this).dispatch(MainMessage.Back) }
        binding.imageView4.setOnClickListener { copyUrl() }
        // goBack runs only when the WebView has history, so a click on the first page does nothing.
        binding.imageView2.setOnClickListener { if (binding.webView.canGoBack()) binding.webView.goBack() }
        binding.imageView3.setOnClickListener { openOutside() }
        binding.imageView5.setOnClickListener { binding.webView.reload() }

        // Every pageState event registers a new WebEventHandler bound to the same eventBridge.
        viewModel.pageState.observe(viewLifecycleOwner) { event ->
            // The handler is registered before any chainChanged emission, which sends the new
            // chainId.
            event.register(WebEventHandler(event, eventBridge))
            if (event is ChainChangedEvent) {
                // JSONObject.quote turns the chainId into a JavaScript string literal, because
                // EventEmitter inserts data unquoted.
                EventEmitter(eventBridge).invoke("chainChanged", JSONObject.quote(event.chainId))
            }
        }
    }

    private fun copyUrl() {
        // Uses the current WebView url, falling back to the dapp url and then to an empty string.
        val url = binding.webView.url ?: viewModel.browserState?.url.orEmpty()
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(url, url))
    }

    private fun openOutside() {
        val url = binding.webView.url ?: viewModel.browserState?.url.orEmpty()
        try {
            // If no installed app handles the url, ActivityNotFoundException is caught and logged
            // instead of crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AppLogger.logTag.d("No app opens $url")
        }
    }

    /**
     * Checks each required id in turn; the first missing one throws with its resource name. Both
     * ConstraintLayout ids must be present even though neither goes into the binding.
     */
    object ObtaRiaBinder : (View) -> ScreenObtaRiaBinding {
        override fun invoke(view: View): ScreenObtaRiaBinding {
            var resourceId = R.id.disconnectWalletButton
            ViewFinder.findChildView<ConstraintLayout>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.dropdownToggleButton
            ViewFinder.findChildView<ConstraintLayout>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.imageView1
            val backButton = ViewFinder.findChildView<ImageView>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.imageView2
            val walletConnectButton = ViewFinder.findChildView<ImageView>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.imageView3
            val securityToggleButton = ViewFinder.findChildView<ImageView>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.imageView4
            val copyUrlButton = ViewFinder.findChildView<ImageView>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.imageView5
            val accountSelectButton = ViewFinder.findChildView<ImageView>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.securityStatusText
            val securityStatusText = ViewFinder.findChildView<TextView>(resourceId, view) ?: missingView(view, resourceId)

            resourceId = R.id.webView
            val webView = ViewFinder.findChildView<WebView>(resourceId, view) ?: missingView(view, resourceId)

            // The root view must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return ScreenObtaRiaBinding(
                view as ConstraintLayout,
                backButton,
                walletConnectButton,
                securityToggleButton,
                copyUrlButton,
                accountSelectButton,
                securityStatusText,
                webView
            )
        }

        /**
         * Returning Nothing lets this call stand on the right of the elvis operators above, so
         * each found view keeps its non-null type.
         */
        private fun missingView(view: View, resourceId: Int): Nothing {
            val resourceName = view.resources.getResourceName(resourceId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    class DappChromeClient : WebChromeClient() {
        /**
         * Sends page console output to the debug log with its line number and source.
         */
        override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
            AppLogger.logTag.d("================ DappChromeClient message = $message -- From line $lineNumber of $sourceID")
        }
    }
}

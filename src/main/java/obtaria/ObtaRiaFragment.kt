package obtaria

import app.coin.selector.SecondaryClickHandler
import actions.WalletClickHandler
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.map
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ui.binding.BaseFragment
import callbacks.WebViewCallback
import clicks.ClickHandler
import com.reown.android.Core
import com.reown.walletkit.client.WalletKit
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.i_2
import com.reown.walletkit.client.j_2
import cards.DelegatingClickListener
import app.dapp.ui.DappItem
import io.noone.android.feature.dapp_browser.R
import io.noone.android.feature.dapp_browser.browser.ObtaRiaViewModel
import io.noone.android.feature.dapp_browser.databinding.ScreenObtaRiaBinding
import kotlinx.coroutines.launch
import app.listeners.ReceiveClickListener
import logging.AppLogger
import mapping.StateTransform
import app.market.ActionHandler
import app.market.BranchingAction
import app.dapp.session.DappRequestHandler
import rxhooks.RxHooks
import rxsources.SubjectSingle
import transforms.ResultTransform
import views.ViewFinder
import walletconnect.PairErrorHandler
import walletconnect.PairSuccessHandler
import web3.EventBridge
import webclient.DappWebViewClient

class ObtaRiaFragment : BaseFragment<ObtaRiaViewModel, ScreenObtaRiaBinding>(ObtaRiaViewModel::class) {
    override val bindingFactory: (View) -> ScreenObtaRiaBinding
        get() = ObtaRiaBinder

    override val layoutId: Int
        get() = R.layout.screen_dapp_browser

    fun pairWithUrl(url: String){
        val communicator = viewModel.web3Communicator
        val pairingParams = Wallet.Params.Pair(url)
        val onSuccess = PairSuccessHandler(0)
        val onError = PairErrorHandler(0)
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

        val dapp = arguments?.getParcelable<DappItem>("args_dapp_item")
        val url = dapp?.url ?: ""
        binding.webView.loadUrl(url)

        viewModel.apply {
            dapp?.let { browserState = it }
            viewModelScope.launch {
                RxHooks.assemble(SubjectSingle(web3Communicator.stateSource))
                    .subscribe { pageState.k(it) }
            }
        }

        viewModel.pendingUrl.observe(viewLifecycleOwner, Observer(BranchingAction(this, 6)))

        return rootView
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebView.setWebContentsDebuggingEnabled(true)
        val eventBridge = EventBridge(binding.webView, DappRequestHandler(this, 1))

        val dappChromeClient = DappChromeClient()
        val dappWebViewClient = DappWebViewClient(this, WebViewCallback(0))

        binding.webView.apply {
            setWebChromeClient(dappChromeClient)
            setWebViewClient(dappWebViewClient)
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }

            addJavascriptInterface(eventBridge, "AndroidBridge")
        }

        binding.imageView1.setOnClickListener(ClickHandler(this, 1))
        binding.imageView4.setOnClickListener(WalletClickHandler(this, 4))
        binding.imageView2.setOnClickListener(ReceiveClickListener(this, 1))
        binding.imageView3.setOnClickListener(DelegatingClickListener(this, 1))
        binding.imageView5.setOnClickListener(SecondaryClickHandler(this, 1))

        viewModel.pageState.map(StateTransform(viewModel, 8)).map(ResultTransform(viewModel, 5))
            .observe(viewLifecycleOwner, Observer(ActionHandler(eventBridge, 6)))
    }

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

        private fun missingView(view: View, resourceId: Int): Nothing {
            val resourceName = view.resources.getResourceName(resourceId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    class DappChromeClient : WebChromeClient() {
        override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
            AppLogger.logTag.d("================ DappChromeClient message = $message -- From line $lineNumber of $sourceID")
        }
    }
}

package io.noone.android.feature.dapp_browser.browser

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.core.holder.ConnectRequestHolder
import app.core.holder.RejectReason
import app.core.holder.RequestType
import app.core.holder.SessionRequestEvent
import app.core.holder.SessionRequestType
import app.dapp.ui.DappItem
import app.wallet2.WalletKitDelegate
import app.walletconnect.sessionrequest.SessionRequestFragment
import asset.Network
import bridge.ChainChangedEvent
import bridge.WebEvent
import com.reown.android.Core
import com.reown.walletkit.client.Wallet
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.AppLog
import org.json.JSONArray
import org.json.JSONObject
import web3.BridgeRequest

/**
 * The dapp browser's state: the dapp shown ([browserState], also read as [dapp]), the answers to
 * its page's requests ([pageState]) and a WalletConnect link the page opened ([pendingUrl]). It
 * answers the page's requests that [web3Communicator] brings: the accounts and the chain at once,
 * a signature or a transaction on the request screen, where the user approves or rejects it;
 * the answers go back through the communicator's stateSource.
 */
class ObtaRiaViewModel(args: Bundle?) : BaseViewModel(args) {

    val web3Communicator = App.appComponent.web3CommunicatorProvider.get()

    val obtaRiaInteractor = ObtaRiaInteractor(DappStore(App.appComponent.getPreferences()))

    var browserState: DappItem? = null

    val dapp: DappItem?
        get() = browserState

    val pageState = MutableLiveData<WebEvent>()

    val pendingUrl = MutableLiveData<String>()

    /** The requests shown on the request screen, by JSON-RPC id. */
    private val asked = HashMap<Long, ConnectRequestHolder>()

    private val disposables = CompositeDisposable()

    init {
        disposables.add(web3Communicator.requests.ofType(ConnectRequestHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handle(it) }, AppLog::e))
        disposables.add(App.appComponent.getWeb3EventBus().sessionRequestEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answered(it) }, AppLog::e))
    }

    private fun handle(holder: ConnectRequestHolder) {
        val bridgeRequest = BridgeRequest(JSONObject().put("method", holder.requestInfo.method), holder.callbackId)
        when (holder.type) {
            RequestType.NonDialog -> disposables.add(answer(holder, bridgeRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(web3Communicator.stateSource) { web3Communicator.stateSource.accept(WebEvent(bridgeRequest, false, it.message.toString())) })
            RequestType.Request -> ask(holder, bridgeRequest)
            RequestType.Undefined -> web3Communicator.stateSource.accept(unsupported(bridgeRequest))
        }
    }

    /** The answer the wallet gives at once; the methods that need a node are not answered here. */
    private fun answer(holder: ConnectRequestHolder, bridgeRequest: BridgeRequest): Single<WebEvent> {
        val dappId = holder.request.id
        return when (holder.requestInfo.method) {
            "eth_requestAccounts" -> accounts().map { obtaRiaInteractor.store.connect(dappId); WebEvent(bridgeRequest, true, JSONArray(it).toString()) }
            "eth_accounts" -> accounts().map { WebEvent(bridgeRequest, true, JSONArray(if (holder.request.isConnected) it else emptyList()).toString()) }
            "eth_chainId" -> Single.just(WebEvent(bridgeRequest, true, JSONObject.quote(holder.chainId)))
            "wallet_switchEthereumChain" -> Single.fromCallable {
                val chainId = JSONArray(holder.requestInfo.params).getJSONObject(0).getString("chainId")
                obtaRiaInteractor.store.setChain(dappId, chainId)
                ChainChangedEvent(bridgeRequest, chainId)
            }
            else -> Single.just(unsupported(bridgeRequest))
        }
    }

    /** The addresses of the wallet's EVM accounts. */
    private fun accounts(): Single<List<String>> =
        App.appComponent.walletRepositoryProvider.get().observeWallets().firstOrError().map { wallets ->
            wallets.filter { (it.family == Network.ETH || it.family == Network.EVM) && it.address.isNotEmpty() }
                .map { it.address }.distinct()
        }

    /** Shows the request on the request screen, which holds one request at a time. */
    private fun ask(holder: ConnectRequestHolder, bridgeRequest: BridgeRequest) {
        if (WalletKitDelegate.pendingRequest != null) {
            web3Communicator.stateSource.accept(WebEvent(bridgeRequest, false, RejectReason.BUSY.message))
            return
        }
        val info = holder.requestInfo
        val dapp = holder.request
        val chain = "eip155:" + holder.chainId.removePrefix("0x").toLong(16)
        val metaData = Core.Model.AppMetaData(dapp.name, dapp.description, dapp.url, listOfNotNull(dapp.iconUrl), null)
        val sessionRequest = Wallet.Model.SessionRequest(dapp.url, chain, metaData, Wallet.Model.SessionRequest.JSONRPCRequest(info.topic, info.method, info.params))
        WalletKitDelegate.pendingRequest = sessionRequest to Wallet.Model.VerifyContext(dapp.url)
        asked[info.topic] = holder
        sendCommand { fragment ->
            SessionRequestFragment().apply { arguments = bundleOf("args_request_id" to info.topic, "args_is_dapp" to true) }
                .show(fragment.requireActivity().supportFragmentManager, SessionRequestFragment::class.java.name)
        }
    }

    /** The request screen's answer: the result (a signature, a transaction hash) or the user's rejection. */
    private fun answered(event: SessionRequestEvent) {
        val holder = asked.remove(event.id) ?: return
        val bridgeRequest = BridgeRequest(JSONObject().put("method", holder.requestInfo.method), holder.callbackId)
        val success = event.type != SessionRequestType.Rejected
        web3Communicator.stateSource.accept(WebEvent(bridgeRequest, success, if (success) JSONObject.quote(event.result) else event.result))
    }

    private fun unsupported(bridgeRequest: BridgeRequest) =
        WebEvent(bridgeRequest, false, "Unsupported method ${bridgeRequest.methodName()}")

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

package app.walletconnect.sessionrequest

import app.databinding.DialogSessionRequestBinding
import app.databinding.DialogWalletConnectConnectBinding
import app.walletconnect.WalletConnectConnectDialog
import app.walletconnect.ui.WalletConnectFragment
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.reown.android.Core
import com.reown.walletkit.client.Peer
import com.reown.walletkit.client.Wallet
import io.noone.androidwallet.App
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import messages.WalletConnectMessage
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import scanner.QrScannerFragment
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Signing: a connected dApp's personal_sign request comes up on the request screen;
 * approving it answers the dApp with the message signed by the wallet's own key (the key of the
 * stored recovery phrase's Ethereum account), rejecting the next one answers with an error. A
 * dApp's eth_sendTransaction is signed by that key and broadcast through the server's EVM proxy.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRequestFragmentTest {

    /** The Ethereum account (m/44'/60'/0'/0/0) of the phrase StoredAssets stores. */
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @Test
    fun aSignRequestIsApprovedWithTheWalletsSignatureAndTheNextRejected() {
        val (dapp, activity) = connectedDapp("personal_sign")

        // Approve: the dApp gets the message signed by the account's key.
        val message = "Sign in to Swap"
        val signId = dapp.request("eip155:1", "personal_sign", JSONArray(listOf(Numeric.toHexString(message.toByteArray()), address)).toString())
        approveOrReject(activity, approve = true)
        ScreenHost.idleUntil { dapp.received.any { it is Wallet.Model.JsonRpcResponse && it.id == signId } }

        val result = dapp.received.filterIsInstance<Wallet.Model.JsonRpcResponse.JsonRpcResult>().single { it.id == signId }
        val signature = Numeric.hexStringToByteArray(result.result)
        val signer = Sign.signedPrefixedMessageToKey(
            message.toByteArray(),
            Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))
        )
        assertEquals(address.lowercase(), "0x" + Keys.getAddress(signer))

        // Reject: the next request is turned down as the user's rejection.
        val rejectId = dapp.request("eip155:1", "personal_sign", JSONArray(listOf(Numeric.toHexString("Again".toByteArray()), address)).toString())
        approveOrReject(activity, approve = false)
        ScreenHost.idleUntil { dapp.received.any { it is Wallet.Model.JsonRpcResponse && it.id == rejectId } }

        val error = dapp.received.filterIsInstance<Wallet.Model.JsonRpcResponse.JsonRpcError>().single { it.id == rejectId }
        assertEquals(5000, error.code)
        assertEquals("User rejected.", error.message)
    }

    @Test
    fun aSendTransactionRequestIsSignedByTheWalletAndBroadcastThroughTheProxy() {
        val (dapp, activity) = connectedDapp("eth_sendTransaction")

        // 0.0125 ETH to another account; the dApp leaves the nonce, gas and gas price to the wallet.
        val recipient = "0x000000000000000000000000000000000000dEaD"
        val tx = org.json.JSONObject().put("from", address).put("to", recipient).put("value", "0x2c68af0bb14000")
        val id = dapp.request("eip155:1", "eth_sendTransaction", JSONArray(listOf(tx)).toString())

        // The sheet shows what is sent, to whom, and the fee the node prices (its gas estimate times its gas price).
        val fee = java.math.BigDecimal(Numeric.decodeQuantity(rpc("eth_estimateGas", tx)) * Numeric.decodeQuantity(rpc("eth_gasPrice")))
        val rows = shownRequest(activity).rows()
        val expected = listOf("Amount: 0.0125 ETH", "To: $recipient", "Network fee: " + fee.movePointLeft(18).stripTrailingZeros().toPlainString())
        assertTrue(rows.toString(), rows.containsAll(expected))
        approveOrReject(activity, approve = true)
        ScreenHost.idleUntil { dapp.received.any { it is Wallet.Model.JsonRpcResponse && it.id == id } }

        // The dApp gets the hash of a transaction the node took: the recipient holds the 0.0125 ETH.
        val hash = dapp.received.filterIsInstance<Wallet.Model.JsonRpcResponse.JsonRpcResult>().single { it.id == id }.result
        assertEquals(66, hash.length)
        assertEquals("0x2c68af0bb14000", rpc("eth_getBalance", recipient))
    }

    /** What the node of chain 1 behind the app server's proxy answers [method] with. */
    private fun rpc(method: String, vararg params: Any): String {
        val body = org.json.JSONObject().put("chainId", 1).put("method", method).put("params", JSONArray(params.toList())).toString()
        val request = okhttp3.Request.Builder().url(App.appComponent.apiBaseUrl + "proxy/evm/rpc")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { org.json.JSONObject(it.body!!.string()).getString("result") }
    }

    /** The stored phrase's Ethereum wallet and a dApp connected to it, asking for [method]. */
    private fun connectedDapp(method: String): Pair<Peer, MainActivity> {
        RxJavaPlugins.setIoSchedulerHandler(null)
        StoredAssets.credential()
        // A new process: no request or proposal that another test left unanswered is held (one would make this one busy).
        app.wallet2.WalletKitDelegate.pendingRequest = null
        app.wallet2.WalletKitDelegate.pendingProposal = null
        val dapp = Peer(Core.Model.AppMetaData("Swap", "A dApp", "https://swap.example", emptyList(), null))
        return dapp to connect(dapp, method)
    }

    /** The dApp connected as the WalletConnect screen connects one (see WalletConnectFragmentTest). */
    private fun connect(dapp: Peer, method: String): MainActivity {
        val activity = AppFlow.launch().get()
        activity.handleNavigationMessage(WalletConnectMessage.OpenSessions)
        val shown = { activity.supportFragmentManager.findFragmentByTag(WalletConnectFragment::class.java.name) as? WalletConnectFragment }
        ScreenHost.idleUntil { shown()?.viewBinding != null }
        val screen = shown()!!
        screen.binding.button.performClick()
        ScreenHost.idle()
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val uri = dapp.connect(mapOf("eip155" to Wallet.Model.Namespace.Proposal(listOf("eip155:1"), listOf(method), listOf("accountsChanged"))))
        activity.handleNavigationMessage(WalletConnectMessage.Pair(uri))
        ScreenHost.idleUntil { activity.supportFragmentManager.fragments.none { it is QrScannerFragment } }
        ScreenHost.idleUntil { screen.childFragmentManager.findFragmentByTag(WalletConnectConnectDialog::class.java.name)?.view != null }
        val connect = screen.childFragmentManager.findFragmentByTag(WalletConnectConnectDialog::class.java.name) as WalletConnectConnectDialog
        (connect.binding as DialogWalletConnectConnectBinding).btnConnect.performClick()
        ScreenHost.idleUntil { dapp.session != null }
        assertEquals(listOf("eip155:1:$address"), dapp.session!!.namespaces.getValue("eip155").accounts)
        return activity
    }
}

/** The request screen once it shows the request ready to approve (also the dapp browser's requests). */
internal fun shownRequest(activity: MainActivity): DialogSessionRequestBinding {
    var screen: SessionRequestFragment? = null
    ScreenHost.idleUntil {
        screen = activity.supportFragmentManager.findFragmentByTag(SessionRequestFragment::class.java.name) as? SessionRequestFragment
        screen?.view != null && screen!!.requestPm.viewState.value?.state == RequestViewState.Idle
    }
    return screen!!.binding as DialogSessionRequestBinding
}

/** The rows the request screen shows ("Label: value"). */
internal fun DialogSessionRequestBinding.rows(): List<String> =
    (0 until requestContent.childCount).map { (requestContent.getChildAt(it) as android.widget.TextView).text.toString() }

/** Waits for the request screen to show the request, then approves or rejects it. */
internal fun approveOrReject(activity: MainActivity, approve: Boolean) {
    val views = shownRequest(activity)
    (if (approve) views.btnApprove else views.btnReject).performClick()
    ScreenHost.idle()
}

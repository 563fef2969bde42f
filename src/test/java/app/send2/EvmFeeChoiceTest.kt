package app.send2

import androidx.appcompat.app.AlertDialog
import app.repository2.PreferencesProfileRepository
import app.wallet.storage.EvmBlockRecord
import io.noone.androidwallet.App
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.ScreenHost
import testing.StoredAssets
import java.math.BigInteger

/**
 * Job 8, the fee of an ETH send: the send screen's fee row offers the one level the node's gas
 * price gives for a plain transfer (21,000 gas), asked through the server's RPC proxy, and the
 * level picked is the screen's fee.
 */
@RunWith(RobolectricTestRunner::class)
class EvmFeeChoiceTest {

    /** The node behind the server's proxy: answers eth_gasPrice with 20 gwei, and keeps the calls. */
    private val calls = mutableListOf<JSONObject>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/proxy/evm/rpc") return MockResponse().setResponseCode(404)
                val call = JSONObject(request.body.readUtf8()).also { synchronized(calls) { calls.add(it) } }
                val result = if (call.getString("method") == "eth_gasPrice") "0x4a817c800" else null
                return MockResponse().setBody(JSONObject().put("jsonrpc", "2.0").put("id", 1).put("result", result).toString())
            }
        }
        start()
        App.appComponent.apiBaseUrl = url("/").toString()
    }

    @After
    fun close() {
        server.shutdown()
        RxJavaPlugins.reset()
    }

    @Test
    fun theEthFeeRowOffersTheNodesGasPriceForATransferAndSetsThePick() {
        val eth = EvmBlockRecord(
            StoredAssets.credential().toLong(), SENDER, BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L,
            "eth-1", "ethereum", 1L, "ethereum", "ETH"
        )
        App.appComponent.walletEntityDaoProvider.get().insert(eth).blockingAwait()
        App.appComponent.preferencesProvider.get().edit().putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "0").commit()
        val send = ScreenHost.show(SendFragment.newInstance(SendArgs(RECIPIENT, "eth-1"), "0.25"))
        RxJavaPlugins.setIoSchedulerHandler(null)
        val screen = send.binding as ScreenSendAmountBinding
        ScreenHost.idleUntil { screen.tvTitle.text.isNotEmpty() }

        // 20 gwei times 21,000 gas: 0.00042 ETH.
        screen.includeFee.action.performClick()
        ScreenHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true || screen.tvBottomError.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("REGULAR: 0.00042 ETH"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        assertEquals(listOf("eth_gasPrice" to 1L), calls.map { it.getString("method") to it.getLong("chainId") })

        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        ScreenHost.idle()
        assertEquals("Fee: 0.00042 ETH", screen.tvFee.text.toString())

        // The send checks take the fee picked.
        screen.btnSend.performClick()
        ScreenHost.idleUntil { screen.tvTotal.text.isNotEmpty() || screen.tvBottomError.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
        assertEquals(true, screen.tvTotal.text.endsWith("+ fee 0.00042 ETH"))
    }

    private companion object {
        /** The first Ethereum account (m/44'/60'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val RECIPIENT = "0x742d35Cc6634C0532925a3b844Bc454e4438f44e"
    }
}

package app.send2

import app.alerts.Fee
import app.wallet.storage.EvmBlockRecord
import io.noone.androidwallet.App
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import testing.AppFlow
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8 on an EVM chain: a confirmed ETH send takes the account's nonce and the gas price from the
 * node through the server's RPC proxy, is signed with the key of the wallet's phrase for the chain,
 * and pushed through the proxy.
 */
@RunWith(RobolectricTestRunner::class)
class EvmSendTest {

    /** The node behind the server's proxy: answers each JSON-RPC method from [results], and keeps the calls. */
    private val calls = mutableListOf<JSONObject>()
    private val results = mapOf("eth_getTransactionCount" to "0x7", "eth_gasPrice" to "0x4a817c800", "eth_sendRawTransaction" to HASH)
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/proxy/evm/rpc") return MockResponse().setResponseCode(404)
                val call = JSONObject(request.body.readUtf8()).also { synchronized(calls) { calls.add(it) } }
                // The gas price rises to 40 gwei after the first answer (the fee the user confirms).
                val rose = call.getString("method") == "eth_gasPrice" && calls.count { it.getString("method") == "eth_gasPrice" } > 1
                return MockResponse().setBody(JSONObject().put("jsonrpc", "2.0").put("id", 1).put("result", if (rose) "0x9502f9000" else results[call.getString("method")]).toString())
            }
        }
        start()
        App.appComponent.apiBaseUrl = url("/").toString()
    }

    @Test
    fun aConfirmedEthSendIsSignedByTheWalletAndPushedThroughTheProxy() {
        // The Ethereum wallet of the stored phrase, holding 1 ETH, no daily limit.
        StoredAssets.credential()
        val eth = AppFlow.storedWallet<EvmBlockRecord>().copy(availableBalance = BigInteger.TEN.pow(18))
        App.appComponent.walletEntityDaoProvider.get().insert(eth).blockingAwait()

        // The send screen, for 0.25 ETH to the recipient, with the fee chosen.
        SendSteps.confirmSend(RECIPIENT, eth.walletId, "0.25", Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.00042"), "$", "USD", BigDecimal("3000")))
        server.shutdown()
        RxJavaPlugins.reset()

        // The fee options (the gas price) load with the wallet; the send asks for the nonce and pays the fee confirmed.
        assertEquals(listOf("eth_gasPrice", "eth_getTransactionCount", "eth_sendRawTransaction"), calls.map { it.getString("method") })
        assertEquals(listOf(1L), calls.map { it.getLong("chainId") }.distinct())
        val tx = TransactionDecoder.decode(calls.last().getJSONArray("params").getString(0)) as SignedRawTransaction
        assertEquals(RECIPIENT.lowercase(), tx.to)
        assertEquals(BigInteger("250000000000000000"), tx.value)
        assertEquals(BigInteger.valueOf(7), tx.nonce)
        assertEquals(BigInteger.valueOf(20_000_000_000), tx.gasPrice)
        assertEquals(1L, tx.chainId)
        assertEquals(SENDER.lowercase(), tx.from)
    }

    @Test
    fun aWalletWhoseAddressNoStoredPhraseGivesIsNotSentFrom() {
        StoredAssets.credential()
        val other = EvmBlockRecord(1L, RECIPIENT, BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-2", "ethereum", 1L, "ethereum", "ETH")
        val fee = Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.00042"), "$", "USD", BigDecimal("3000"))

        val error = SendSteps.broadcastOutcome(other, SENDER, "0.25", fee)
        server.shutdown()
        RxJavaPlugins.reset()

        assertEquals("No stored wallet holds the key of $RECIPIENT", error)
        assertEquals(emptyList<JSONObject>(), calls)
    }

    private companion object {
        /** The first Ethereum account (m/44'/60'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val RECIPIENT = "0x742d35Cc6634C0532925a3b844Bc454e4438f44e"
        const val HASH = "0x5c504ed432cb51138bcf09aa5e8a410dd4a1e204ef84bfed1be16dfba1b22060"
    }
}

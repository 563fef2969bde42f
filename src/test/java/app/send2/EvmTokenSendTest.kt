package app.send2

import app.alerts.Fee
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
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
import org.web3j.utils.Numeric
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8 for an ERC-20 token: a confirmed token send is a call of the token contract's
 * transfer(recipient, amount in the token's base units) sending no coin, with the node's nonce, gas
 * price and gas estimate, signed with the key of the wallet's phrase for the chain and pushed
 * through the server's RPC proxy.
 */
@RunWith(RobolectricTestRunner::class)
class EvmTokenSendTest {

    /** The node behind the server's proxy: answers each JSON-RPC method from [results], and keeps the calls. */
    private val calls = mutableListOf<JSONObject>()
    private val results = mutableMapOf(
        "eth_getTransactionCount" to "0x7", "eth_gasPrice" to "0x4a817c800", "eth_estimateGas" to "0xfde8",
        "eth_sendRawTransaction" to HASH
    )
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/proxy/evm/rpc") return MockResponse().setResponseCode(404)
                val call = JSONObject(request.body.readUtf8()).also { synchronized(calls) { calls.add(it) } }
                return MockResponse().setBody(JSONObject().put("jsonrpc", "2.0").put("id", 1).put("result", results[call.getString("method")]).toString())
            }
        }
        start()
        App.appComponent.apiBaseUrl = url("/").toString()
    }

    @Test
    fun aConfirmedTokenSendCallsTheContractsTransferSignedByTheWallet() {
        // An Ethereum wallet of the stored phrase holding 1 ETH and 100 USDT (6 decimals), no daily limit.
        val credential = StoredAssets.credential().toLong()
        val eth = EvmBlockRecord(
            credential, SENDER, BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L,
            "eth-1", "ethereum", 1L, "ethereum", "ETH"
        )
        val usdt = EvmErc20Token(
            credential, CONTRACT, BigInteger.valueOf(100_000_000), 6, "Tether", "USDT", 1, "", 0L, "", "", "tether",
            "usdt-1", 1L, "eth-1"
        )
        val wallets = App.appComponent.walletEntityDaoProvider.get()
        wallets.insert(eth).andThen(wallets.insert(usdt)).blockingAwait()

        // The send screen, for 12.5 USDT to the recipient, with the fee chosen; checked, then confirmed.
        SendSteps.confirmSend(RECIPIENT, "usdt-1", "12.5", Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0013"), "$", "USD", BigDecimal("3000")))
        server.shutdown()
        RxJavaPlugins.reset()

        assertEquals(
            listOf("eth_gasPrice", "eth_getTransactionCount", "eth_gasPrice", "eth_estimateGas", "eth_sendRawTransaction"),
            calls.map { it.getString("method") }
        )
        assertEquals(listOf(1L), calls.map { it.getLong("chainId") }.distinct())
        val transfer = "a9059cbb" + "0".repeat(24) + RECIPIENT.substring(2).lowercase() + "%064x".format(12_500_000)
        val estimated = calls[3].getJSONArray("params").getJSONObject(0)
        assertEquals(listOf(SENDER, CONTRACT, "0x$transfer"), listOf(estimated.getString("from"), estimated.getString("to"), estimated.getString("data")))
        val tx = TransactionDecoder.decode(calls.last().getJSONArray("params").getString(0)) as SignedRawTransaction
        assertEquals(CONTRACT.lowercase(), tx.to)
        assertEquals(transfer, Numeric.cleanHexPrefix(tx.data))
        assertEquals(BigInteger.ZERO, tx.value)
        assertEquals(BigInteger.valueOf(7), tx.nonce)
        assertEquals(BigInteger.valueOf(20_000_000_000), tx.gasPrice)
        assertEquals(BigInteger.valueOf(65_000), tx.gasLimit)
        assertEquals(1L, tx.chainId)
        assertEquals(SENDER.lowercase(), tx.from)
    }

    @Test
    fun aTransferTheNodeGivesNoGasEstimateForIsNotPushed() {
        // The contract would refuse the transfer: the node answers the estimate with an error, not a result.
        results.remove("eth_estimateGas")
        val credential = StoredAssets.credential().toLong()
        val eth = EvmBlockRecord(credential, SENDER, BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1L, "ethereum", "ETH")
        val usdt = EvmErc20Token(credential, CONTRACT, BigInteger.ONE, 6, "Tether", "USDT", 1, "", 0L, "", "", "tether", "usdt-1", 1L, "eth-1")
        val wallets = App.appComponent.walletEntityDaoProvider.get()
        wallets.insert(eth).andThen(wallets.insert(usdt)).blockingAwait()
        val fee = Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0013"), "$", "USD", BigDecimal("3000"))

        val error = SendSteps.broadcastOutcome(usdt, RECIPIENT, "12.5", fee)
        server.shutdown()
        RxJavaPlugins.reset()

        assertEquals("The node answered eth_estimateGas with no result", error)
        assertEquals(listOf("eth_getTransactionCount", "eth_gasPrice", "eth_estimateGas"), calls.map { it.getString("method") })
    }

    private companion object {
        /** The first Ethereum account (m/44'/60'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val RECIPIENT = "0x742d35Cc6634C0532925a3b844Bc454e4438f44e"
        const val CONTRACT = "0xdAC17F958D2ee523a2206206994597C13D831ec7"
        const val HASH = "0x5c504ed432cb51138bcf09aa5e8a410dd4a1e204ef84bfed1be16dfba1b22060"
    }
}

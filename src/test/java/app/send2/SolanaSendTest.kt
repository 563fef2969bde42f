package app.send2

import app.alerts.Fee
import app.solana.SolanaWallet
import app.support.AddressCodec
import io.noone.androidwallet.App
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Job 8 on Solana: a confirmed SOL send takes the recent blockhash from the node through the
 * server's Solana proxy, is built as a system transfer signed with the Ed25519 key of the wallet's
 * phrase (m/44'/501'/0'/0'), and pushed through the proxy.
 */
@RunWith(RobolectricTestRunner::class)
class SolanaSendTest {

    /** The transactions pushed to the server's proxy. */
    private val pushed = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/proxy/sol/last-block" -> MockResponse().setBody(JSONObject().put("blockhash", BLOCKHASH).toString())
                "/proxy/sol/pushtx" -> {
                    synchronized(pushed) { pushed.add(JSONObject(request.body.readUtf8()).getString("tx")) }
                    MockResponse().setBody(JSONObject().put("hash", SIGNATURE).toString())
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
        App.appComponent.apiBaseUrl = url("/").toString()
    }

    @Test
    fun aConfirmedSolSendIsASystemTransferSignedByTheWalletAndPushedThroughTheProxy() {
        // A Solana wallet of the stored phrase holding 1 SOL, no daily limit.
        StoredAssets.credential()
        val sol = SolanaWallet("Solana", "SOL", 9, "sol-1", "", availableBalance = BigInteger.TEN.pow(9))
        sol.address = SENDER
        App.appComponent.walletEntityDaoProvider.get().insert(sol).blockingAwait()

        // The send screen, for 0.25 SOL to the recipient, with the fee chosen.
        SendSteps.confirmSend(RECIPIENT, "sol-1", "0.25", Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.000005"), "$", "USD", BigDecimal("150")))
        server.shutdown()
        RxJavaPlugins.reset()

        // One signature, then the message: header, the three accounts, the blockhash, one instruction.
        assertEquals(1, pushed.size)
        val tx = ByteBuffer.wrap(AddressCodec.decode(pushed.single())).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(1, tx.get().toInt())
        val signature = ByteArray(64).also { tx.get(it) }
        val message = ByteArray(tx.remaining()).also { tx.duplicate().get(it) }
        assertArrayEquals(byteArrayOf(1, 0, 1, 3), ByteArray(4).also { tx.get(it) })
        val accounts = List(3) { AddressCodec.encode(ByteArray(32).also { key -> tx.get(key) }) }
        assertEquals(listOf(SENDER, RECIPIENT, "11111111111111111111111111111111"), accounts)
        assertEquals(BLOCKHASH, AddressCodec.encode(ByteArray(32).also { tx.get(it) }))
        // The system program's transfer (instruction 2) from account 0 to account 1, of 0.25 SOL in lamports.
        assertArrayEquals(byteArrayOf(1, 2, 2, 0, 1, 12), ByteArray(6).also { tx.get(it) })
        assertEquals(2, tx.int)
        assertEquals(250_000_000L, tx.long)
        assertEquals(0, tx.remaining())

        val verifier = Ed25519Signer().apply {
            init(false, Ed25519PublicKeyParameters(AddressCodec.decode(SENDER), 0))
            update(message, 0, message.size)
        }
        assertTrue(verifier.verifySignature(signature))
    }

    @Test
    fun aSolanaWalletWhoseAddressNoStoredPhraseGivesIsNotSentFrom() {
        StoredAssets.credential()
        val other = SolanaWallet("Solana", "SOL", 9, "sol-2", "", availableBalance = BigInteger.TEN.pow(9))
        other.address = RECIPIENT
        App.appComponent.walletEntityDaoProvider.get().insert(other).blockingAwait()
        val fee = Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.000005"), "$", "USD", BigDecimal("150"))

        val error = SendSteps.broadcastOutcome(other, SENDER, "0.25", fee)
        server.shutdown()

        assertEquals("No stored wallet holds the key of $RECIPIENT", error)
        assertEquals(0, server.requestCount)
    }

    private companion object {
        /** The first Solana account (m/44'/501'/0'/0') of StoredAssets' phrase. */
        const val SENDER = "HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk"
        const val RECIPIENT = "9WzDXwBbmkg8ZTbNMqUxvQRAyrZzDsGYdLVL9zYtAWWM"
        val BLOCKHASH: String = AddressCodec.encode(ByteArray(32) { (it + 1).toByte() })
        const val SIGNATURE = "5VERv8NMvzbJMEkV8xnrLkEaWRtSz9CosKDYjCJjBRnbJLgp8uirBgmQpjKhoR4tjF3ZpRzrFmBV6UjKdiSZkQUW"
    }
}

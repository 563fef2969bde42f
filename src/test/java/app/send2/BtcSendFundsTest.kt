package app.send2

import app.alerts.Fee
import app.wallet.bitcoin.BitcoinWallet
import io.noone.androidwallet.App
import app.support.HexUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.TimeUnit

/**
 * A Bitcoin send spends unspent outputs only when they pass amount, fee and a 1000 satoshi buffer; a legacy
 * wallet's sync and send use its own (P2PKH) addresses.
 */
@RunWith(RobolectricTestRunner::class)
class BtcSendFundsTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    @Test
    fun outputsThatOnlyReachAmountFeeAndBufferAreNotSpent() {
        val btc = BitcoinWallet(
            StoredAssets.credential(), addresses.AddressType.P2WPKH, 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(511_000), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin"
        )
        btc.address = SendFeeChoiceTest.ADDRESS
        // 300,000 + 211,000 satoshi: exactly 0.005 BTC, the 0.0001 BTC fee and the buffer.
        val utxo = """{"txid":"${SendFeeChoiceTest.FUNDING}","address":"${SendFeeChoiceTest.ADDRESS}","script":"0014${SendFeeChoiceTest.PROGRAM}","height":820000"""
        server.answer("POST /proxy/btc/all", """{"utxos":[$utxo,"vout":0,"value":211000},$utxo,"vout":1,"value":300000}]}""")
        server.answer("POST /proxy/btc/pushTx", """{"hash":"pushed"}""")

        val fee = Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0001"), "$", "USD", BigDecimal("30000"))
        val error = App.appComponent.transactionBroadcasterProvider.get()
            .broadcast(btc, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", BigDecimal("0.005"), fee)
            .map { "sent as $it" }.onErrorReturn { it.message }.timeout(20, TimeUnit.SECONDS).blockingGet()

        assertEquals("The wallet holds too little for the amount and the fee", error)
        assertEquals(listOf("/proxy/btc/all"), server.requests().map { it.path })
    }

    /**
     * From MainActivity, a legacy wallet of the stored phrase (its address m/44'/0'/0'/0/0, stored with the balance of the
     * segwit account's outputs) syncs to the 200,000 satoshi its address holds, and its send spends them, the node
     * checking each input's legacy signature.
     */
    @Test
    fun aLegacyWalletSyncsAndSendsFromItsP2pkhAddress() {
        val btc = BitcoinWallet(
            StoredAssets.credential(), addresses.AddressType.P2PKH, 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(150_500), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin"
        )
        btc.address = LEGACY
        SendSteps.store(btc)
        server.credit("btc", LEGACY, BigInteger.valueOf(200_000))

        val synced = { AppFlow.storedWallet<BitcoinWallet>().availableBalance }
        val sheet = SendSteps.confirmSend(SendFeeChoiceTest.RECIPIENT, "0.001") {
            AppFlow.idleUntil { synced() == BigInteger.valueOf(200_000) }
            assertEquals(BigInteger.valueOf(200_000), synced())
        }

        assertEquals(true, sheet.pm.successState.value?.hash?.isNotEmpty())
        assertEquals(listOf(100_000L, 0L), listOf(SendFeeChoiceTest.RECIPIENT, LEGACY).map { server.balance("btc", it).toLong() })
        // Legacy layout: no segwit marker after the version.
        assertEquals(1, HexUtils.decode(JSONObject(server.sent("POST /proxy/btc/pushTx")).getString("tx"))[4].toInt())
    }

    private companion object {
        /** The first BIP-44 (P2PKH) address of StoredAssets' phrase. */
        const val LEGACY = "1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA"
    }
}

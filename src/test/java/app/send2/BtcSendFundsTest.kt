package app.send2

import app.alerts.Fee
import app.wallet.bitcoin.BitcoinWallet
import io.noone.androidwallet.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.TimeUnit

/** Job 8: a Bitcoin send spends unspent outputs only when they pass amount, fee and a 1000 satoshi buffer. */
@RunWith(RobolectricTestRunner::class)
class BtcSendFundsTest {

    @Test
    fun outputsThatOnlyReachAmountFeeAndBufferAreNotSpent() {
        val server = ApiServer()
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
        server.close()
    }
}

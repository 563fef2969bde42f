package app.send2

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.repository2.PreferencesProfileRepository
import app.support.HexUtils
import app.wallet.bitcoin.BitcoinWallet
import fragmentnav.navigateTo
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import rates.CoinUsdRate
import testing.ApiServer
import testing.ScreenHost
import testing.StoredAssets
import testing.text
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8, the fee: tapping the send screen's fee row lists the wallet's fee levels from the
 * server's Bitcoin fee rates; the level picked is the fee the screen shows, totals and spends.
 */
@RunWith(RobolectricTestRunner::class)
class SendFeeChoiceTest {

    private val server = ApiServer()

    @After
    fun close() = server.close()

    @Test
    fun theLevelPickedOnTheFeeRowIsTheFeeTheSendSpends() {
        server.answer("GET /proxy/btc/fees", """[{"level":"SLOW","feeRate":10},{"level":"FAST","feeRate":50}]""")
        server.answer("POST /proxy/btc/pushTx", """{"hash":"pushed"}""")
        val send = openSendScreen()
        val screen = send.binding as ScreenSendAmountBinding

        // No fee chosen yet: the send is refused.
        screen.btnSend.performClick()
        ScreenHost.idleUntil { screen.tvBottomError.text.isNotEmpty() }
        assertEquals(send.getString(R.string.send_choose_fee), screen.tvBottomError.text.toString())

        // The fee row offers the server's levels, priced for a one-input segwit transfer (141 bytes).
        screen.includeFee.action.performClick()
        ScreenHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("SLOW: 0.0000141 BTC", "FAST: 0.0000705 BTC"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        ScreenHost.idle()
        assertEquals("Fee: 0.0000705 BTC", screen.tvFee.text.toString())

        screen.btnSend.performClick()
        ScreenHost.idleUntil { screen.tvTotal.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
        assertEquals(true, screen.tvTotal.text.endsWith("+ fee 0.0000705 BTC"))

        // The transaction sent leaves the 7,050 satoshi of the level picked to the miners.
        screen.btnSend.performClick()
        ScreenHost.idleUntil { !send.isAdded || screen.tvBottomError.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
        val push = server.requests().single { it.path == "/proxy/btc/pushTx" }
        val tx = HexUtils.decode(JSONObject(push.text).getString("tx"))
        assertEquals(listOf(500_000L, 492_950L), SpentOutput.outputs(tx).map { it.first })
    }

    @Test
    fun feeRatesTheServerRefusesLeaveNoFeeAndSayWhy() {
        server.answer("GET /proxy/btc/fees", """{"error":"down"}""", 500)
        val send = openSendScreen()
        val screen = send.binding as ScreenSendAmountBinding

        screen.includeFee.action.performClick()
        ScreenHost.idleUntil { screen.tvBottomError.text.isNotEmpty() }
        assertEquals(true, screen.tvBottomError.text.startsWith(send.getString(R.string.send_failed).substringBefore("%")))
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("", screen.tvFee.text.toString())
    }

    /** The send screen for 0.005 BTC from a wallet holding 0.01 BTC (one unspent output), a coin worth 30,000 USD, a 200 USD daily limit. */
    private fun openSendScreen(): SendFragment {
        val component = App.appComponent
        val btc = BitcoinWallet(
            StoredAssets.credential(), addresses.AddressType.P2WPKH, 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin"
        )
        btc.address = SendScreenTest.ADDRESS
        server.answer("POST /proxy/btc/all", """{"utxos":[{"txid":"${SendScreenTest.FUNDING}","vout":1,"value":1000000,
            "address":"${SendScreenTest.ADDRESS}","script":"0014${SendScreenTest.PROGRAM}","height":820000}]}""")
        component.walletEntityDaoProvider.get().insert(btc).blockingAwait()
        transaction.StoredData.database.cardanoCoinExchangeRateDao()
            .insert(CoinUsdRate(btc.address, BigDecimal("30000"), 0L)).subscribeOn(Schedulers.io()).blockingAwait()
        component.preferencesProvider.get().edit()
            .putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "200").commit()

        val activity = ScreenHost.show(Fragment()).requireActivity()
        RxJavaPlugins.setIoSchedulerHandler(null)
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(FrameLayout(activity).apply { id = R.id.mainFragmentContainer })
        val send = SendFragment.newInstance(SendArgs("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", StoredAssets.coinWalletId()), "0.005")
        activity.supportFragmentManager.navigateTo(send)
        ScreenHost.idleUntil { send.view != null && (send.binding as ScreenSendAmountBinding).tvTitle.text.isNotEmpty() }
        return send
    }
}

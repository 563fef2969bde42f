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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import rates.CoinUsdRate
import messages.MainMessage
import ui.send.confirm.SendConfirmFragment
import testing.ApiServer
import testing.ScreenHost
import testing.StoredAssets
import testing.text
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8, the fee: tapping the send screen's fee row lists the wallet's fee levels from the
 * server's Bitcoin fee rates; the level picked is the fee the screen shows and the confirmed send spends.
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
        screen.editAddress.etAddress.setText("1BoatSLRHtKNngkdXEeobR76b53LETtpyT")
        screen.amountSendView.etCrypto.setText("0.005")

        // The fee row offers the wallet's fee levels (fee.GetFeeUseCase on the server's rates).
        screen.includeFee.action.performClick()
        ScreenHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val offered = (0 until list.count).map { list.adapter.getItem(it).toString() }
        assertEquals(2, offered.size)
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        ScreenHost.idle()
        assertEquals(offered[1].substringAfter(": "), screen.tvFee.text.toString().substringAfter(": "))

        // Sent on and confirmed on the sheet: the transaction leaves the fee of the level picked to the miners.
        screen.btnSend.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(send).any { it is MainMessage.OpenSendConfirm } }
        val confirm = ScreenHost.messages(send).filterIsInstance<MainMessage.OpenSendConfirm>().single().screen as SendConfirmFragment
        send.requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, confirm).commitNow()
        ScreenHost.idleUntil { confirm.pm.confirmState.value != null }
        ScreenHost.idle()
        confirm.binding.confirmLayout.btnConfirm.performClick()
        ScreenHost.idleUntil { confirm.pm.successState.value != null || confirm.pm.failState.value != null }
        assertEquals("pushed", confirm.pm.successState.value?.hash)
        val push = server.requests().single { it.path == "/proxy/btc/pushTx" }
        val tx = HexUtils.decode(JSONObject(push.text).getString("tx"))
        val fee = send.sendPm.state.feeAmount.value!!.movePointRight(8).toLong()
        assertEquals(listOf(500_000L, 500_000L - fee), SpentOutput.outputs(tx).map { it.first })
        // The change goes to the wallet's change address (m/84'/0'/0'/1/0), not to the one it receives on.
        val change = SpentOutput.outputs(tx)[1].second
        assertEquals(listOf(true, false), listOf(change.startsWith("0014"), change == "0014${SendScreenTest.PROGRAM}"))
    }

    /** The send screen of a wallet holding 0.01 BTC (one unspent output), a coin worth 30,000 USD, no daily limit. */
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
            .putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "0").commit()

        val activity = ScreenHost.show(Fragment()).requireActivity()
        RxJavaPlugins.setIoSchedulerHandler(null)
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(FrameLayout(activity).apply { id = R.id.mainFragmentContainer })
        val send = SendFragment.newInstance(SendArgs(null, StoredAssets.coinWalletId()), null)
        activity.supportFragmentManager.navigateTo(send)
        ScreenHost.idleUntil { send.view != null && send.sendPm.state.wallet.value != null }
        return send
    }
}

package app.send2

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.alerts.Fee
import app.repository2.PreferencesProfileRepository
import app.wallet.bitcoin.BitcoinWallet
import com.google.mlkit.common.sdkinternal.MlKitContext
import fragmentnav.navigateTo
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import app.home.ui.MainFeedFragment
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rates.CoinUsdRate
import scanner.QrScannerFragment
import testing.ApiServer
import testing.ScreenHost
import testing.StoredAssets
import testing.text
import app.support.HexUtils
import org.json.JSONObject
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8: from the wallet feed, a payment the scanner reads opens the send screen with its address
 * and amount; an amount over the daily limit is refused, and a send within it, once confirmed,
 * spends the wallet's unspent output in a transaction signed with its seed's key, pushed through
 * the server's Bitcoin proxy.
 */
@RunWith(RobolectricTestRunner::class)
class SendScreenTest {

    @Test
    fun aScannedPaymentOpensTheSendScreenWhichChecksTheLimitAndSends() {
        // A wallet holding 0.01 BTC (one unspent output on its seed's first address), a coin worth
        // 30,000 USD, and a daily limit of 200 USD.
        val component = App.appComponent
        val server = ApiServer()
        val btc = BitcoinWallet(
            StoredAssets.credential(), addresses.AddressType.P2WPKH, 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(1_000_000), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin"
        )
        btc.address = ADDRESS
        server.answer("POST /proxy/btc/all", """{"utxos":[{"txid":"$FUNDING","vout":1,"value":1000000,
            "address":"$ADDRESS","script":"0014$PROGRAM","height":820000}]}""")
        server.answer("POST /proxy/btc/pushTx", """{"hash":"pushed"}""")
        component.walletEntityDaoProvider.get().insert(btc).blockingAwait()
        transaction.StoredData.database.cardanoCoinExchangeRateDao()
            .insert(CoinUsdRate(btc.address, BigDecimal("30000"), 0L)).subscribeOn(Schedulers.io()).blockingAwait()
        component.preferencesProvider.get().edit()
            .putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "200").commit()

        // The wallet feed, in the main screen's container, asks for the scanner, which the main
        // screen shows there in its place.
        val activity = ScreenHost.show(Fragment()).requireActivity()
        // The database is read off the main thread, as on a device.
        RxJavaPlugins.setIoSchedulerHandler(null)
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(FrameLayout(activity).apply { id = R.id.mainFragmentContainer })
        val tab = MainFeedFragment()
        activity.supportFragmentManager.navigateTo(tab)
        ScreenHost.idle()
        ScreenHost.idleUntil { tab.getAdapter().currentList.any { it is items.WalletItem && it.wallet != null } }
        tab.startSend()
        ScreenHost.idle()
        val ask = ScreenHost.messages(tab).filterIsInstance<MainMessage.OpenQrScanner>().single()
        assertEquals(StoredAssets.coinWalletId(), ask.target)
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val scanner = QrScannerFragment.newInstance(QrScannerFragment.Companion.ScanMode.Payment(ask.target, ask.network))
        activity.supportFragmentManager.navigateTo(scanner)
        ScreenHost.idle()

        scanner.presentationModel.scanned.accept("bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT?amount=0.008")
        ScreenHost.idleUntil { activity.supportFragmentManager.findFragmentByTag(SendFragment::class.java.name)?.view != null }

        val send = activity.supportFragmentManager.findFragmentByTag(SendFragment::class.java.name) as SendFragment
        val screen = send.binding as ScreenSendAmountBinding
        ScreenHost.idleUntil { screen.tvTitle.text.isNotEmpty() }
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", screen.editAddress.etAddress.text.toString())
        assertEquals("0.008", screen.amountSendView.etCrypto.text.toString())

        // The fee screen hands in the chosen fee; 0.008 BTC is 240 USD, over the limit.
        send.setFee(Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0001"), "$", "USD", BigDecimal("30000")))
        screen.btnSend.performClick()
        ScreenHost.idleUntil { screen.tvBottomError.text.isNotEmpty() }
        assertEquals(send.getString(R.string.send_daily_limit_exceeded), screen.tvBottomError.text.toString())

        // 0.005 BTC (150 USD) passes the checks and waits for the user's confirmation.
        screen.amountSendView.etCrypto.setText("0.005")
        screen.btnSend.performClick()
        ScreenHost.idleUntil { screen.tvTotal.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
        assertEquals(send.getString(R.string.send_action_confirm), screen.btnSend.text.toString())

        screen.btnSend.performClick()
        ScreenHost.idleUntil { !send.isAdded || screen.tvBottomError.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
        val push = server.requests().single { it.path == "/proxy/btc/pushTx" }
        server.close()
        val tx = HexUtils.decode(JSONObject(push.text).getString("tx"))
        SpentOutput.check(tx, FUNDING, 1, 1_000_000, PROGRAM)
        // 0.005 BTC to the scanned address, and the 0.0049 BTC left after the 0.0001 BTC fee back.
        assertEquals(
            listOf(500_000L to "76a914" + "7680adec8eabcabac676be9e83854ade0bd22cdb" + "88ac", 490_000L to "0014$PROGRAM"),
            SpentOutput.outputs(tx)
        )
    }

    companion object {
        /** The first BIP-84 address of StoredAssets' phrase, and its witness program (its key's hash). */
        const val ADDRESS = "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
        const val PROGRAM = "c0cebcd6c3d3ca8c75dc5ec62ebe55330ef910e2"
        const val FUNDING = "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b"
    }
}

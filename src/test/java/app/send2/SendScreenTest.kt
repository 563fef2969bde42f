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
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8: from the wallet feed, a payment the scanner reads opens the send screen with its address;
 * a send over the daily limit, one over the balance and one to a wrong address are refused under
 * the form and go on to no confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class SendScreenTest {

    @Test
    fun aScannedPaymentOpensTheSendScreenWhichRefusesWhatTheChecksRefuse() {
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
        ScreenHost.idleUntil { send.sendPm.state.wallet.value != null }
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", screen.editAddress.etAddress.text.toString())
        send.setFee(Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0001"), "$", "USD", BigDecimal("30000")))

        // 0.008 BTC is 240 USD, over the limit; 0.02 BTC is over the balance (no limit); a wrong address.
        assertEquals(send.getString(R.string.send_daily_limit_exceeded), refusal(send, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "0.008"))
        component.preferencesProvider.get().edit().putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "0").commit()
        assertEquals(true, refusal(send, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "0.02").isNotEmpty())
        assertEquals(true, refusal(send, "not-an-address", "0.005").isNotEmpty())
        assertEquals(emptyList<MainMessage>(), ScreenHost.messages(send).filterIsInstance<MainMessage.OpenSendConfirm>())
        server.close()
    }

    /** Types [address] and [amount] and sends on: the error the form shows. */
    private fun refusal(send: SendFragment, address: String, amount: String): String {
        val screen = send.binding as ScreenSendAmountBinding
        screen.editAddress.etAddress.setText(address)
        screen.amountSendView.etCrypto.setText(amount)
        ScreenHost.idleUntil { screen.tvBottomError.text.isEmpty() }
        screen.btnSend.performClick()
        ScreenHost.idleUntil { screen.tvBottomError.text.isNotEmpty() }
        return screen.tvBottomError.text.toString()
    }

    companion object {
        /** The first BIP-84 address of StoredAssets' phrase, and its witness program (its key's hash). */
        const val ADDRESS = "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
        const val PROGRAM = "c0cebcd6c3d3ca8c75dc5ec62ebe55330ef910e2"
        const val FUNDING = "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b"
    }
}

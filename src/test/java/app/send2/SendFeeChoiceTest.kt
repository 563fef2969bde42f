package app.send2

import app.support.HexUtils
import app.wallet.bitcoin.BitcoinWallet
import io.noone.androidwallet.App
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rates.CoinUsdRate
import testing.SendSteps
import testing.StoredAssets
import testing.text
import java.math.BigDecimal
import java.math.BigInteger

/**
 * On Bitcoin, from MainActivity: home's send scans the address, the fee row lists the wallet's
 * levels from the server's fee rates, the level picked is the fee the confirmed send spends, and the node
 * behind the server's proxy takes the transaction; a send over the daily limit, one over the balance and
 * one to a wrong address are refused under the form.
 */
@RunWith(RobolectricTestRunner::class)
class SendFeeChoiceTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    /** A wallet of the stored phrase holding the 150,500 satoshi of the node's ledger (two outputs), a coin worth 30,000 USD. */
    @Before
    fun setUp() {
        val btc = BitcoinWallet(
            StoredAssets.credential(), addresses.AddressType.P2WPKH, 8, "Bitcoin", "BTC", BigInteger.ZERO,
            BigInteger.valueOf(150_500), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "bitcoin"
        )
        btc.address = ADDRESS
        SendSteps.store(btc)
        testing.OffMain.run { transaction.StoredData.database.cardanoCoinExchangeRateDao().insert(CoinUsdRate(StoredAssets.coinWalletId(), BigDecimal("30000"), 0L)).blockingAwait() }
    }

    @Test
    fun theLevelPickedOnTheFeeRowIsTheFeeTheSendSpends() {
        val sheet = SendSteps.confirmSend(RECIPIENT, "0.001", level = 2)

        // The node took it (the recipient holds the amount); it spends the 120,000 satoshi output, leaving the fee of the level picked.
        assertEquals(true, sheet.pm.successState.value?.hash?.isNotEmpty())
        assertEquals(100_000L, server.balance("btc", RECIPIENT).toLong())
        val tx = HexUtils.decode(JSONObject(server.sent("POST /proxy/btc/pushTx")).getString("tx"))
        val fee = (sheet.requireArguments().getSerializable("args_fee") as BigDecimal).movePointRight(8).toLong()
        assertEquals(listOf(100_000L, 20_000L - fee), SpentOutput.outputs(tx).map { it.first })
        // The level picked (the third, FAST) before the amount was typed.
        assertEquals(SendSteps.offered[2].substringAfter(": "), "${BigDecimal(fee).movePointLeft(8).stripTrailingZeros().toPlainString()} BTC")
        // The change goes to the wallet's change address (m/84'/0'/0'/1/0), not to the one it receives on.
        val change = SpentOutput.outputs(tx)[1].second
        assertEquals(listOf(true, false), listOf(change.startsWith("0014"), change == "0014$PROGRAM"))
        // The sheet gave the amount's worth at the server's price (BTC at $60,000); Done ends the send at Home.
        assertEquals("\$60", sheet.binding.confirmLayout.tvFiatAmount.text.toString())
        // The send counts towards today's daily limit: $60 sent.
        assertEquals(0, BigDecimal("60").compareTo(io.noone.androidwallet.App.appComponent.profileRepositoryProvider.get().getProfile().blockingGet() as BigDecimal))
        // The sent state's title shows in the header's place.
        assertEquals(listOf(true, "Sent", false), listOf(sheet.binding.tvTitle.isShown, sheet.binding.tvTitle.text.toString(), sheet.binding.tvHeader.isShown))
        val activity = sheet.requireActivity() as io.noone.androidwallet.ui.mainscreen.MainActivity
        testing.AppFlow.click(sheet.binding.successLayout.btnPrimary)
        testing.AppFlow.awaitScreen<app.bottomnav.MainFragment>(activity)
        // The sheet is hidden and leaves no tint over Home.
        val hidden = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
        testing.AppFlow.idleUntil { activity.mSecondBottomSheetBehavior.state == hidden }
        assertEquals(listOf(hidden, true), listOf(activity.mSecondBottomSheetBehavior.state, activity.secondBottomSheetTintView.alpha <= 0f))
    }

    /** 0.001 BTC is 30 USD, over a daily limit of 20 USD. */
    @Test
    fun aSendOverTheDailyLimitIsRefused() {
        SendSteps.limit("20")
        assertEquals(refusal("0.001", RECIPIENT), org.robolectric.RuntimeEnvironment.getApplication().getString(io.noone.androidwallet.R.string.send_daily_limit_exceeded))
    }

    /** A send the node refuses tells the node's answer, not that the connection failed. */
    @Test
    fun aSendTheNodeRefusesDoesNotBlameTheConnection() {
        server.answer("POST /proxy/btc/pushTx", """{"error":"bad-txns-inputs-missingorspent"}""", 400)
        val description = SendSteps.confirmSend(RECIPIENT, "0.001").binding.failLayout.tvDescription.text.toString()
        val connection = org.robolectric.RuntimeEnvironment.getApplication().getString(io.noone.androidwallet.R.string.send_confirm_failed_hint)
        assertEquals(listOf(true, false), listOf(description.contains("400"), description == connection))
    }

    /** The form left for the fee screen and shown again (bound again) still opens one confirmation a Send. */
    @Test
    fun oneSendOpensOneConfirmationAfterTheFeeScreen() {
        val send = SendSteps.openSend(RECIPIENT)
        SendSteps.pickFee(send, 0)
        val fragments = send.requireActivity().supportFragmentManager
        val before = fragments.backStackEntryCount
        val sheet = SendSteps.sendOn(send, "0.001")!!
        testing.AppFlow.idleUntil { sheet.pm.confirmState.value != null }
        assertEquals(before + 1, fragments.backStackEntryCount)
    }

    @Test
    fun aSendOverTheBalanceIsRefused() = assertEquals(true, refusal("0.002", RECIPIENT).isNotEmpty())

    @Test
    fun aSendToAWrongAddressIsRefused() = assertEquals(true, refusal("0.001", "not-an-address").isNotEmpty())

    /**
     * With the whole balance asked by the scanned payment (its amount lands in the coin field), the dearest level can't
     * be paid: the fee screen shows so, and confirming it doesn't take it.
     */
    @Test
    fun aFeeTheBalanceCannotPayIsNotTaken() {
        val send = SendSteps.openSend("bitcoin:$RECIPIENT?amount=0.001505")
        // The wallet row names the send's wallet (its hint only while none is set).
        testing.AppFlow.idleUntil { send.sendPm.state.wallet.value != null }
        val name = send.sendPm.state.wallet.value!!.displayName()
        assertEquals(listOf(true, name), listOf(name.isNotEmpty(),
            send.requireView().findViewById<android.widget.TextView>(io.noone.androidwallet.R.id.tvWalletName).text.toString()))
        // The fiat field and the rate line give the amount's worth at the server's price (BTC at $60,000), as the confirmation does.
        val form = send.binding as ScreenSendAmountBinding
        testing.AppFlow.idleUntil { form.amountSendView.etFiat.text.toString() == "90.30" }
        assertEquals(listOf("0.001505", "90.30", "1 BTC = \$60,000"), listOf(form.amountSendView.etCrypto, form.amountSendView.etFiat, form.tvRate).map { it.text.toString() })
        testing.AppFlow.idleUntil { send.sendPm.state.amount.value?.compareTo(BigDecimal("0.001505")) == 0 }
        val screen = SendSteps.openFee(send)
        val dearest = SendSteps.tapLevel(screen, 0).maxBy { it.fee.amount() }
        SendSteps.tapLevel(screen, SendSteps.offered.indexOf(dearest.text))
        testing.AppFlow.idleUntil { screen.binding.errorView.visibility == android.view.View.VISIBLE }
        testing.AppFlow.click(screen.binding.confirmButton)
        assertEquals(listOf(false, true), listOf(screen.binding.confirmButton.isEnabled, testing.AppFlow.screen(send.requireActivity() as io.noone.androidwallet.ui.mainscreen.MainActivity) === screen))
        assertEquals(false, send.sendPm.state.fee.value?.value === dearest.fee)
    }

    /** The send's own Scan button takes a payment code's address and its amount (in coins). */
    @Test
    fun theSendsScanFillsTheAddressAndTheAmount() {
        val send = SendSteps.openSend(RECIPIENT)
        val activity = send.requireActivity() as io.noone.androidwallet.ui.mainscreen.MainActivity
        testing.AppFlow.click((send.binding as ScreenSendAmountBinding).editAddress.ivScan)
        testing.AppFlow.awaitScreen<scanner.QrScannerFragment>(activity).presentationModel.scanned.accept("bitcoin:$ADDRESS?amount=0.00031")
        testing.AppFlow.awaitScreen<app.send2.SendFragment>(activity)
        val form = send.binding as ScreenSendAmountBinding
        testing.AppFlow.idleUntil { form.amountSendView.etCrypto.text.toString() == "0.00031" }
        assertEquals(listOf(ADDRESS, "0.00031"), listOf(form.editAddress.etAddress.text.toString(), form.amountSendView.etCrypto.text.toString()))
        // A fiat amount typed fills the coin field at the server's price: $18 is 0.0003 BTC, the amount sent.
        testing.AppFlow.idleUntil { form.amountSendView.etFiat.text.toString() == "18.60" }
        form.amountSendView.etFiat.setText("18")
        testing.AppFlow.idleUntil { form.amountSendView.etCrypto.text.toString() == "0.0003" }
        assertEquals(listOf("0.0003", 0), listOf(form.amountSendView.etCrypto.text.toString(), send.sendPm.state.amount.value!!.compareTo(BigDecimal("0.0003"))))
    }

    /** The form's error for a send of [amount] to [address]; no confirmation opens. */
    private fun refusal(amount: String, address: String): String {
        val send = SendSteps.openSend(RECIPIENT)
        SendSteps.pickFee(send, 0)
        assertEquals(null, SendSteps.sendOn(send, amount, address))
        return (send.binding as ScreenSendAmountBinding).tvBottomError.text.toString()
    }

    companion object {
        const val RECIPIENT = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT"
        /** The first BIP-84 address of StoredAssets' phrase, and its witness program (its key's hash). */
        const val ADDRESS = "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
        const val PROGRAM = "c0cebcd6c3d3ca8c75dc5ec62ebe55330ef910e2"
        const val FUNDING = "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b"
    }
}

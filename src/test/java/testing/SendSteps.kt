package testing

import app.alerts.Fee
import app.fee.FeeEntryScreen
import app.feeitems.FeeListItem
import app.repository2.PreferencesProfileRepository
import app.send2.SendFragment
import com.google.mlkit.common.sdkinternal.MlKitContext
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import messages.MainMessage
import org.junit.Assert.assertEquals
import scanner.QrScannerFragment
import ui.send.confirm.SendConfirmFragment
import wallet.Wallet
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** The send's steps from MainActivity, as the user takes them and as the chain send tests share them. */
object SendSteps {

    /** A send test's rule: a fresh install and the app's server ([server], its stand-in node's ledger), closed and uninstalled after. */
    class FreshInstall : org.junit.rules.ExternalResource() {
        lateinit var server: ApiServer

        override fun before() {
            AppFlow.freshInstall()
            server = ApiServer()
        }

        override fun after() {
            server.close()
            AppFlow.uninstall()
        }
    }

    /** Stores [wallets] in the app's database (off the main thread, as Room requires). */
    fun store(vararg wallets: Wallet) = OffMain.run { wallets.forEach { App.appComponent.walletEntityDaoProvider.get().insert(it).blockingAwait() } }

    /** The daily send limit in US dollars ("0": none). */
    fun limit(usd: String) {
        App.appComponent.preferencesProvider.get().edit().putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, usd).commit()
    }

    /**
     * MainActivity started on the stored phrase's wallets (the PIN set as it asks): home's send scans [scanned] and the send screen opens from the wallet
     * of its chain (or from [from], long pressed on home), the data read off the main thread as on a device.
     */
    fun openSend(scanned: String, from: Wallet? = null): SendFragment {
        RxJavaPlugins.setIoSchedulerHandler(null)
        val activity = AppFlow.launch().get()
        MlKitContext.initializeIfNeeded(activity.application)
        val setPin = AppFlow.awaitScreen<setpin.SetPinFragment>(activity)
        repeat(2) { AppFlow.typePin(setPin, "123456") }
        val home = AppFlow.awaitScreen<app.bottomnav.MainFragment>(activity)
        AppFlow.idleUntil { (home.childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as? app.home.ui.MainFeedFragment)
            ?.getAdapter()?.currentList.orEmpty().any { it is items.WalletItem && it.wallet != null } }
        return sendFromHome(activity, scanned, from)
    }

    /** Home's send in [activity] (or a long press on [from]'s row) scans [scanned]; the send screen opens from the wallet of its chain. */
    fun sendFromHome(activity: MainActivity, scanned: String, from: Wallet? = null): SendFragment {
        if (from == null) activity.handleNavigationMessage(MainMessage.StartSend)
        else (AppFlow.awaitScreen<app.bottomnav.MainFragment>(activity).childFragmentManager.findFragmentByTag(tabs.WalletTab.tag) as app.home.ui.MainFeedFragment).onWalletLongClick(from)
        AppFlow.awaitScreen<QrScannerFragment>(activity).presentationModel.scanned.accept(scanned)
        val send = AppFlow.awaitScreen<SendFragment>(activity)
        AppFlow.idleUntil { send.sendPm.state.wallet.value != null }
        return send
    }

    /** The levels the fee screen offered last, as its rows show them. */
    var offered = emptyList<String>()

    /** The fee screen the send's fee row opens, once the wallet's fee options have loaded. */
    fun openFee(send: SendFragment): FeeEntryScreen {
        val activity = send.requireActivity() as MainActivity
        // The row opens the fee screen once the wallet's fees are loaded; one tap, so that no second screen follows on a slow machine.
        AppFlow.idleUntil { send.sendPm.accountSubscription.value.orEmpty().isNotEmpty() }
        AppFlow.click((send.binding as ScreenSendAmountBinding).includeFee.action)
        return AppFlow.awaitScreen(activity)
    }

    /** The fee screen's levels as its rows show them; the one at [level] is tapped. */
    fun tapLevel(screen: FeeEntryScreen, level: Int): List<FeeListItem.Selectable> {
        val rows = { screen.feeAdapter.items.orEmpty().filterIsInstance<FeeListItem.Selectable>() }
        AppFlow.idleUntil { rows().size > level }
        offered = rows().map { it.text }
        val position = screen.feeAdapter.items.indexOf(rows()[level])
        val list = screen.binding.feeList
        AppFlow.idleUntil { list.findViewHolderForAdapterPosition(position) != null || false.also { list.scrollToPosition(position) } }
        AppFlow.click(list.findViewHolderForAdapterPosition(position)!!.itemView)
        AppFlow.idleUntil { rows()[level].isSelected }
        return rows()
    }

    /**
     * The fee row opens the fee screen; its rows are the wallet's fee levels, the one at [level] is tapped and the fee
     * confirmed, which takes the user back to the send with that fee. Gives the levels offered.
     */
    fun pickFee(send: SendFragment, level: Int): List<String> {
        val screen = openFee(send)
        tapLevel(screen, level)
        AppFlow.click(screen.binding.confirmButton)
        AppFlow.awaitScreen<SendFragment>(send.requireActivity() as MainActivity)
        AppFlow.idleUntil { send.sendPm.state.fee.value?.value != null }
        return offered
    }

    /**
     * The fee row opens the fee screen, whose custom level (an EVM chain's second) is picked: with nothing typed in its input the fee is not
     * taken (confirm is refused and the screen stays), nor is one typed before another level was picked; [typed] is typed and confirmed, which takes the user back to the send, whose fee row shows it.
     */
    fun pickCustomFee(send: SendFragment, typed: String) {
        val screen = openFee(send)
        tapLevel(screen, 1)
        assertEquals("CUSTOM", offered[1].substringBefore(":"))
        AppFlow.click(screen.binding.confirmButton)
        AppFlow.idleUntil { !screen.binding.confirmButton.isEnabled }
        val input = {
            val position = screen.feeAdapter.items.orEmpty().indexOfFirst { it is FeeListItem.CustomFee }
            val list = screen.binding.feeList
            AppFlow.idleUntil { list.findViewHolderForAdapterPosition(position) != null || false.also { list.scrollToPosition(position) } }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.widget.EditText>(R.id.fee_amount_input)
        }
        input().setText("0.0009")
        AppFlow.idleUntil { screen.binding.confirmButton.isEnabled }
        // Another level picked, then the custom one again: its empty entry is picked and its input shows no fee.
        tapLevel(screen, 0)
        assertEquals(listOf("CUSTOM: 0 ETH", ""), listOf(tapLevel(screen, 1)[1].text, input().text.toString()))
        input().setText(typed)
        AppFlow.idleUntil { screen.binding.confirmButton.isEnabled }
        AppFlow.click(screen.binding.confirmButton)
        AppFlow.awaitScreen<SendFragment>(send.requireActivity() as MainActivity)
        AppFlow.idleUntil { send.sendPm.state.fee.value?.value is Fee.Custom }
        assertEquals(true, (send.binding as ScreenSendAmountBinding).tvFee.text.contains("$typed ETH"))
    }

    /** Types [amount] (and [recipient], when given) and sends on: the confirmation sheet, or null with the form's error. */
    fun sendOn(send: SendFragment, amount: String, recipient: String? = null): SendConfirmFragment? {
        val screen = send.binding as ScreenSendAmountBinding
        recipient?.let { screen.editAddress.etAddress.setText(it) }
        screen.amountSendView.etCrypto.setText(amount)
        AppFlow.idleUntil { screen.tvBottomError.text.isEmpty() }
        AppFlow.click(screen.btnSend)
        val activity = send.requireActivity() as MainActivity
        AppFlow.idleUntil { sheet(activity)?.view != null || screen.tvBottomError.text.isNotEmpty() }
        return sheet(activity)
    }

    private fun sheet(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment) as? SendConfirmFragment

    /**
     * With the daily limit [usdLimit] (none by default), home's send of [amount] to the scanned [recipient] (or the payment
     * code [scanned] names) from home's send (or [from]) at the fee row's [level] (or the custom fee [customFee] typed), with the memo [tag] typed when given; the confirmation sheet shows the
     * recipient, [beforeConfirm] runs, and it confirms. Gives the sheet (its view model shows the hash or the failure).
     */
    fun confirmSend(
        recipient: String, amount: String, level: Int = 0, scanned: String = recipient, tag: String? = null, usdLimit: String = "0",
        from: Wallet? = null, customFee: String? = null, beforeConfirm: () -> Unit = {}
    ): SendConfirmFragment {
        limit(usdLimit)
        val send = openSend(scanned, from)
        if (customFee == null) pickFee(send, level) else pickCustomFee(send, customFee)
        tag?.let { (send.binding as ScreenSendAmountBinding).includeFee.input.setText(it) }
        val confirm = sendOn(send, amount)
        assertEquals("", (send.binding as ScreenSendAmountBinding).tvBottomError.text.toString())
        AppFlow.idleUntil { confirm!!.pm.confirmState.value != null }
        assertEquals(recipient, confirm!!.binding.confirmLayout.tvAddress.text.toString())
        // Only Confirm is offered until the send is confirmed (Done and Close come with its outcome).
        assertEquals(listOf(true, false, false), confirm.binding.let { listOf(it.confirmLayout.btnConfirm, it.successLayout.btnPrimary, it.successLayout.btnSecondary) }.map { it.isShown })
        beforeConfirm()
        AppFlow.click(confirm.binding.confirmLayout.btnConfirm)
        AppFlow.idleUntil { confirm.pm.successState.value != null || confirm.pm.failState.value != null }
        return confirm
    }

    /** Done on the sent [sheet] ends the send at Home, whose next send of [amount] to [recipient] gives the form's error (no confirmation opens). */
    fun sendAgain(sheet: SendConfirmFragment, recipient: String, amount: String): String {
        val activity = sheet.requireActivity() as MainActivity
        AppFlow.click(sheet.binding.successLayout.btnPrimary)
        AppFlow.awaitScreen<app.bottomnav.MainFragment>(activity)
        val send = sendFromHome(activity, recipient)
        pickFee(send, 0)
        assertEquals(null, sendOn(send, amount))
        return (send.binding as ScreenSendAmountBinding).tvBottomError.text.toString()
    }

    /** What the app's broadcaster gives for this send: "sent as <hash>", or the message of its error. */
    fun broadcastOutcome(wallet: Wallet, recipient: String, amount: String, fee: Fee): String? =
        App.appComponent.transactionBroadcasterProvider.get().broadcast(wallet, recipient, BigDecimal(amount), fee)
            .map { "sent as $it" }.onErrorReturn { it.message }.timeout(20, TimeUnit.SECONDS).blockingGet()
}

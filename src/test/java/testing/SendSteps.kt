package testing

import app.alerts.Fee
import app.repository2.PreferencesProfileRepository
import app.send2.SendArgs
import app.send2.SendFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import wallet.Wallet
import messages.MainMessage
import ui.send.confirm.SendConfirmFragment
import ui.send.confirm.SendConfirmViewModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** Job 8's steps, as the user takes them and as the chain send tests share them. */
object SendSteps {

    /**
     * With no daily limit, types [amount] to [recipient] on the send screen of the wallet [walletId], picks [fee]
     * and sends on; the confirmation sheet shows the send and confirms it. Gives the sheet's view model, which
     * shows the hash (or the failure); the send runs on the real io scheduler.
     */
    fun confirmSend(recipient: String, walletId: String, amount: String, fee: Fee): SendConfirmViewModel {
        App.appComponent.preferencesProvider.get().edit().putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "0").commit()
        val send = ScreenHost.show(SendFragment.newInstance(SendArgs(null, walletId), null))
        RxJavaPlugins.setIoSchedulerHandler(null)
        val screen = send.binding as ScreenSendAmountBinding
        ScreenHost.idleUntil { send.sendPm.state.wallet.value != null }
        screen.editAddress.etAddress.setText(recipient)
        screen.amountSendView.etCrypto.setText(amount)
        send.setFee(fee)
        screen.btnSend.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(send).any { it is MainMessage.OpenSendConfirm } || screen.tvBottomError.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())

        val confirm = ScreenHost.messages(send).filterIsInstance<MainMessage.OpenSendConfirm>().single().screen as SendConfirmFragment
        send.requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, confirm).commitNow()
        val sheet = confirm.binding
        ScreenHost.idleUntil { confirm.pm.confirmState.value != null }
        ScreenHost.idle()
        assertEquals(recipient, sheet.confirmLayout.tvAddress.text.toString())
        sheet.confirmLayout.btnConfirm.performClick()
        ScreenHost.idleUntil { confirm.pm.successState.value != null || confirm.pm.failState.value != null }
        return confirm.pm
    }

    /** What the app's broadcaster gives for this send: "sent as <hash>", or the message of its error. */
    fun broadcastOutcome(wallet: Wallet, recipient: String, amount: String, fee: Fee): String? =
        App.appComponent.transactionBroadcasterProvider.get().broadcast(wallet, recipient, BigDecimal(amount), fee)
            .map { "sent as $it" }.onErrorReturn { it.message }.timeout(20, TimeUnit.SECONDS).blockingGet()
}

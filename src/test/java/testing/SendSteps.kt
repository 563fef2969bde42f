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
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** Job 8's steps, as the user takes them and as the chain send tests share them. */
object SendSteps {

    /**
     * With no daily limit, opens the send screen for [amount] to [recipient] from the wallet [walletId], chooses [fee],
     * checks, then confirms; asserts that neither step shows an error. The send runs on the real io scheduler.
     */
    fun confirmSend(recipient: String, walletId: String, amount: String, fee: Fee) {
        App.appComponent.preferencesProvider.get().edit().putString(PreferencesProfileRepository.KEY_SEND_DAILY_LIMIT, "0").commit()
        val send = ScreenHost.show(SendFragment.newInstance(SendArgs(recipient, walletId), amount))
        RxJavaPlugins.setIoSchedulerHandler(null)
        val screen = send.binding as ScreenSendAmountBinding
        ScreenHost.idleUntil { screen.tvTitle.text.isNotEmpty() }
        send.setFee(fee)

        screen.btnSend.performClick()
        ScreenHost.idleUntil { screen.tvTotal.text.isNotEmpty() || screen.tvBottomError.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
        assertEquals(send.getString(R.string.send_action_confirm), screen.btnSend.text.toString())
        screen.btnSend.performClick()
        ScreenHost.idleUntil { !send.isAdded || screen.tvBottomError.text.isNotEmpty() }
        assertEquals("", screen.tvBottomError.text.toString())
    }

    /** What the app's broadcaster gives for this send: "sent as <hash>", or the message of its error. */
    fun broadcastOutcome(wallet: Wallet, recipient: String, amount: String, fee: Fee): String? =
        App.appComponent.transactionBroadcasterProvider.get().broadcast(wallet, recipient, BigDecimal(amount), fee)
            .map { "sent as $it" }.onErrorReturn { it.message }.timeout(20, TimeUnit.SECONDS).blockingGet()
}

package app.disconnect

import app.feed.SendingStateHandler
import app.feed.StateEffectHandler
import app.fee.UiActionLambda
import app.ui.wallet.WalletActionHandler
import app.wallet2.Web3EventBus
import base.BasePresenter
import com.reown.sign.client.Sign
import com.reown.sign.client.SignClient
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.f_2
import com.reown.walletkit.client.g_2
import func.ThrowingConsumer
import presentation.BindingHelper
import pm.EventFlow
import pm.EventFlowFactory

/**
 * topic is the session identifier handed to SignClient when disconnecting.
 */
class DisconnectPresenter(val topic: String, val web3Communicator: Web3EventBus) : BasePresenter() {

    val dismissSignal: EventFlow<Unit> = EventFlowFactory.create(this)

    val disconnectSignal = BindingHelper.bind(this, StateEffectHandler(this, 4))
    val errorSignal = BindingHelper.bind(this, SendingStateHandler(this, 4))

    class DismissConsumer(private val presenter: DisconnectPresenter) : ThrowingConsumer<Unit> {

        override fun accept(e: Unit) {
            // Emits on dismissSignal, which the dialog subscribes to in bindPresenter.
            BasePresenter.emitUnit(presenter.dismissSignal)
        }
    }

    class DisconnectConsumer(private val presenter: DisconnectPresenter) : ThrowingConsumer<Unit> {

        override fun accept(e: Unit) {
            val t = presenter.topic
            val key = Wallet.Params.SessionDisconnect(t)
            val next = WalletActionHandler(presenter, 6)
            val error = UiActionLambda(presenter, 7)
            val p = Sign.Params.Disconnect(t)
            val type = SignClient
            val f = f_2(next, key)
            val e = g_2(error)
            // The result arrives through callbacks. Success goes to WalletActionHandler and
            // failure goes to UiActionLambda.
            type.disconnect(p, f, e)
        }
    }
}

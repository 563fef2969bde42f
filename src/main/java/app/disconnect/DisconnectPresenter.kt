/*
 * Drives the disconnect dialog. A disconnect click ends the session through SignClient, and a
 * cancel click only closes the dialog. Both click flows are bound with BindingHelper and handled
 * by small consumers that reach back into the presenter for the topic, the event bus and
 * dismissSignal. dismissSignal is the one output the fragment subscribes to.
 */
package app.disconnect

import io.reactivex.rxjava3.core.Observable
import logging.AppLogger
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

class DisconnectPresenter(val topic: String, val web3Communicator: Web3EventBus) : BasePresenter() {

    val dismissSignal: EventFlow<Unit> = EventFlowFactory.create(this)

    /**
     * Each click builds a new DisconnectConsumer, so every click starts its own disconnect call.
     */
    val disconnectSignal = BindingHelper.bind(this) { clicks: Observable<Unit> -> clicks.doOnNext { DisconnectConsumer(this).accept(it) } }
    /**
     * The cancel path only emits dismiss and makes no call to the Sign client.
     */
    val errorSignal = BindingHelper.bind(this) { clicks: Observable<Unit> -> clicks.doOnNext { DismissConsumer(this).accept(it) } }

    class DismissConsumer(private val presenter: DisconnectPresenter) : ThrowingConsumer<Unit> {

        override fun accept(e: Unit) {
            BasePresenter.emitUnit(presenter.dismissSignal)
        }
    }

    class DisconnectConsumer(private val presenter: DisconnectPresenter) : ThrowingConsumer<Unit> {

        override fun accept(e: Unit) {
            val t = presenter.topic
            val key = Wallet.Params.SessionDisconnect(t)
            // On success the bus gets a SessionDelete.Success for the callback's session topic
            // with the reason "by user", and dismiss is emitted after that.
            val next = { d: Wallet.Params.SessionDisconnect -> presenter.web3Communicator.submitDeleteSession(Wallet.Model.SessionDelete.Success(d.sessionTopic, "by user")); BasePresenter.emitUnit(presenter.dismissSignal) }
            // On failure only the throwable is logged and the bus is not told, so the session
            // stays as the bus last knew it.
            val error = { e: Wallet.Model.Error -> AppLogger.e(e.throwable); BasePresenter.emitUnit(presenter.dismissSignal) }
            val p = Sign.Params.Disconnect(t)
            val type = SignClient
            val f = f_2(next, key)
            val e = g_2(error)
            // The result arrives through callbacks. Success tells the event bus the session is gone and
            // failure is logged; either way the dialog closes.
            type.disconnect(p, f, e)
        }
    }
}

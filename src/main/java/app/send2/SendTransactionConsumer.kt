/*
 * For a non-empty wallet list, signals a refresh, stores the wallets as the assets and then
 * requests navigation to Launch with FeeEntryPoint.SEND. An empty list changes nothing.
 */
package app.send2

import app.events2.ActionRequest
import app.outcome.FeeEntryPoint
import wallet.Wallet
import func.ThrowingConsumer
import presentation.Presenter

class SendTransactionConsumer(
    val presenter: AmountSendPresenter,
) : ThrowingConsumer<List<Wallet>> {
    override fun accept(wallets: List<Wallet>) {

        if (wallets.isNotEmpty()) {

            Presenter.send(
                presenter.refreshSignal,
                Unit
            )

            presenter.state.assets.accept(wallets)

            Presenter.send(
                presenter.actions,
                ActionRequest.Navigate.Launch(FeeEntryPoint.SEND, false)
            )
        }
    }
}

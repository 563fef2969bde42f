package feerequest

import app.alerts.Fee
import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** The request of a wallet's fee options (the options the send amount screen offers); [slot] numbers it on the screen. */
class FeeRequestMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Wallet, Single<List<Fee>>> {

    override fun apply(wallet: Wallet): Single<List<Fee>> = presenter.formatter.estimateFee(wallet)
}

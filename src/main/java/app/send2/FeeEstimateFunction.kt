/*
 * Builds a transaction Single through presenter.prefs for the given fee, wallet, amount and send
 * mode. When the fee event holds no value, it returns the Single from
 * ObservableFactory.fromValue(null) instead.
 */
package app.send2

import app.btc.transfer.ObservableFactory
import app.alerts.Fee
import common.EventWrapper
import core.send.SendMode
import wallet.Wallet
import func.ThrowingFunction3
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

class FeeEstimateFunction(val presenter: AmountSendPresenter, val amountIn: BigDecimal?) : ThrowingFunction3<EventWrapper<Fee>, Wallet?, SendMode?, Single<*>> {
    override fun apply(feeWrap: EventWrapper<Fee>, wallet: Wallet?, sendMode: SendMode?): Single<*> {
        val singleFrom: Single<*> =
            if (feeWrap.value != null) {
                // Wallet, amountIn and sendMode must be non-null whenever a fee is present, or the
                // matching !! throws; in the other branch they may be null.
                presenter.prefs.createTransaction(wallet!!, amountIn!!, feeWrap, sendMode!!)
            } else {
                ObservableFactory.fromValue(null)
            }
        return singleFrom
    }
}

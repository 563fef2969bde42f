/*
 * For each emitted value, sends a WalletIdEvent with the presenter's wallet id to eventTarget,
 * then dispatches eventSubject.
 */
package app.exchange

import base.BasePresenter
import app.events2.Events

class PresenterConsumer<T>(val presenter: BitcoinLikeConfigurationPm) : io.reactivex.rxjava3.functions.Consumer<T> {

    override fun accept(t: T) {
        val walletIdEvent = Events.WalletIdEvent(presenter.walletId)
        presenter.eventTarget.accept(walletIdEvent)
        BasePresenter.dispatch(presenter.eventSubject)
    }
}

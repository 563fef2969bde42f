/*
 * Starts the create-order chain from the receive-wallet result: when it holds a wallet, it takes
 * the current send wallet, input amount and stored order once each and hands them on.
 */
package app.ui.floatingdetails

import result.DataState
import app.rx.streams.RelayStreams.observe as observeState
import wallet.Wallet
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class WalletResultFlatMapper(
    val presenter: FloatingDetailsPresenter
) : Function<Any?, Single<*>> {

    override fun apply(p1: Any?): Single<*> {
        val walletResult = p1 as DataState<Wallet>
        if (walletResult is DataState.Data) {
            // Each source is cut to its first value; Single.zip needs all three and fails with
            // NoSuchElementException if any one completes empty, which ends in failureEvent.
            val walletState = presenter.priceRepository.observeSendWallet().firstOrError()
            val balanceState = presenter.priceRepository.observeInput().firstOrError()
            val orderStore = presenter.exchangeService.orderStore
            val addressState = observeState(orderStore, orderStore).firstOrError()

            val orderState = Single.zip(
                    walletState,
                    balanceState,
                    addressState,
                    SendOrderCombiner
            )

            val orderMapper = ExchangeFlatMapper(presenter, walletResult)

            return orderState.flatMap(orderMapper)
        } else {
            // Without a receive wallet the chain carries Loading down to ResultConsumer.
            val loading = DataState.Loading
            return Single.just(loading)
        }
    }
}

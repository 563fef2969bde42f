/*
 * Gates order creation on a complete order model, then resolves the addresses for the send and
 * receive wallets and hands them to CreateOrderMapper.
 */
package app.ui.floatingdetails

import app.exchange.model.OrderModel
import result.DataState
import wallet.Wallet
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ExchangeFlatMapper(
    val presenter: FloatingDetailsPresenter,
    val walletResult: DataState<Wallet>
) : Function<Any?, Single<*>> {

    override fun apply(p1: Any?): Single<*> {
        val model = p1 as OrderModel
        val data = presenter
        val sendWallet = model.sendWallet
        // All three must hold: send wallet and input succeeded and an order is stored; otherwise
        // the chain yields Loading.
        val successWallet =
            sendWallet.success && model.input.success && model.order.hasValue()
        if (successWallet) {
            val wallet = sendWallet.data!!
            val wDataState = walletResult
            // The cast holds because WalletResultFlatMapper builds this mapper only with a Data
            // receive-wallet result.
            return data.zipAddresses(wallet, (wDataState as DataState.Data<Wallet>).data)
                .map(CreateOrderMapper(model, wDataState))
        } else {
            return Single.just(DataState.Loading)
        }
    }
}

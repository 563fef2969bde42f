/*
 * Builds the order request from the stored order, the chosen wallets, the input amount and the
 * addresses just resolved.
 */
package app.ui.floatingdetails

import app.exchange.model.AddressInfo
import app.exchange.model.CreateOrderRequest
import app.exchange.model.OrderModel
import result.DataState
import wallet.Wallet
import io.reactivex.rxjava3.functions.Function

class CreateOrderMapper(
    val model: OrderModel,
    val result: DataState<Wallet>
) : Function<Any?, Any> {

    override fun apply(p1: Any?): Any {
        val addresses = p1 as AddressInfo
        // The !! and the Data cast rely on ExchangeFlatMapper, which builds this mapper only after
        // checking the send wallet, input and stored order, and only with a Data receive wallet.
        val id = model.order.data!!.details.id
        val walletId = model.sendWallet.data!!
        val walletData = (result as DataState.Data<Wallet>).data
        val amount = model.input.data!!
        val fee = model.order.data!!.details.fee

        // fromAsset takes the send wallet and toAsset the receive wallet; id and fee both come
        // from the stored order's details.
        val orderData = CreateOrderRequest(
            id = id,
            fromAsset = walletId,
            toAsset = walletData,
            amount = amount,
            fee = fee,
            address = addresses
        )
        return DataState.Data(orderData)
    }
}

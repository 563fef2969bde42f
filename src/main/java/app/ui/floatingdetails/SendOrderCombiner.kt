/*
 * Zips the send wallet, the input amount and the stored order details into an OrderModel for
 * ExchangeFlatMapper; the argument order must match the sources of Single.zip in
 * WalletResultFlatMapper.
 */
package app.ui.floatingdetails

import app.exchange.model.OrderModel
import app.options.OptionDetails
import app.options.OptionItem
import common.EventWrapper
import result.DataState as LoadableValue
import wallet.Wallet
import io.reactivex.rxjava3.functions.Function3
import java.math.BigDecimal

object SendOrderCombiner : Function3<Any?, Any?, Any?, Any> {

    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any {
        return OrderModel(
            p1 as EventWrapper<Wallet>,
            p2 as EventWrapper<BigDecimal>,
            p3 as LoadableValue<OptionItem<OptionDetails>>
        )
    }
}

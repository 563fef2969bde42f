package app.swapbase

import app.exchange.params.AssetParams
import app.receipt.SwapReceipt
import app.swap.model.RateType
import app.wallet3.RouteService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import result.Outcome

/**
 * A swap paid: hands it to [submitter] (the coins given and got, the amount given and its worth
 * at the paying wallet's price, the [rateType] and the payment's hash), then gives its receipt.
 */
class SwapResultMapper(
    private val submitter: (AssetParams, AssetParams, String, String, RateType, String) -> Unit,
    private val rateType: RateType,
) : Function<RouteService.Payment, Single<Outcome<SwapReceipt>>> {

    override fun apply(payment: RouteService.Payment): Single<Outcome<SwapReceipt>> = Single.fromCallable {
        val swap = payment.request.swap
        val amount = payment.order.amountFrom
        submitter(
            AssetParams(swap.from.name.lowercase(), swap.from.network.orEmpty()),
            AssetParams(swap.to.name.lowercase(), swap.to.network.orEmpty()),
            amount.toPlainString(),
            amount.multiply(payment.request.wallet.fiatPrice).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
            rateType,
            payment.hash
        )
        Outcome.Success(SwapReceipt(payment.order, payment.hash))
    }
}

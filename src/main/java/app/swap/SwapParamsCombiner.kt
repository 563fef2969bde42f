/*
 * Combines the fee option and send-all flag from a zip with the swap and wallet options captured
 * at construction. The result is an optional SwapParams that stays empty unless the swap, wallet
 * and fee are all present.
 */
package app.swap

import app.alerts.Fee
import data.Option
import app.swap.model.SwapDetails
import app.swap.model.SwapEntity
import app.swap.model.SwapParams
import wallet.Wallet

class SwapParamsCombiner(
    private val swapState: Option<SwapEntity>,
    private val rateState: Option<Wallet>
) : io.reactivex.rxjava3.functions.BiFunction<Any, Any, Option<SwapParams<SwapEntity>>> {
    override fun apply(t: Any, u: Any): Option<SwapParams<SwapEntity>> {
        val feeParams = t as Option<Fee>
        val isSendAll = u as Boolean
        if (swapState.isPresent) {
            val rate = rateState.isPresent
            if (rate && feeParams.isPresent) {
                // The swap value is cast to SwapDetails, so a swap entity of any other type throws
                // here.
                val swapParams = SwapParams<SwapEntity>(
                    rateState.value!!,
                    swapState.value!! as SwapDetails,
                    feeParams.value!!,
                    isSendAll
                )
                return Option(swapParams)
            }
        }
        return Option(null)
    }
}

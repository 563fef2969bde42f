/*
 * Joins four zipped inputs (send asset params, receive asset params, the swap option list and an
 * optional price holder) into one call of the combiner callback. It takes the first option whose
 * type is the target, formats that option's amount, prices its base amount with the rate, and adds
 * the provider id read from the outcome given at construction.
 */
package app.rx.handlers

import format.AmountFormatter
import assets.OptionType
import assets.SwapOption
import assets.SwapOptions
import func.ThrowingFunction4
import java.math.BigDecimal
import app.exchange.params.AssetParams
import prices.AssetPrice
import providers.SwapProvider
import result.Outcome
import result.Resource
import result.ValueHolder

class AssetPriceCombiner<T1, T2, T3, T4, R>(
    val combiner: (AssetParams, AssetParams, String, String, OptionType, String) -> Unit,
    val target: OptionType,
    val priceSource: Outcome<*>,
) : ThrowingFunction4 {

    override fun apply(assetParamsFrom: Any, assetParamsTo: Any, options: Any, assetPrice: Any): Unit {
        val amount = assetParamsFrom as AssetParams
        val cashAmount = assetParamsTo as AssetParams
        val o = options as Resource<*>
        val assetPrice = assetPrice as ValueHolder<*>
        val optionList = o.data as SwapOptions?
        var z : SwapOption? = null
        if(optionList != null) {
            for(o in optionList.items) {
                // === compares references, so a match needs the very same OptionType instance; the
                // loop stops at the first match.
                if((o as SwapOption).details.type === target) {
                    z = o
                    break
                }
            }
        }
        val targetAmount : String = if(z != null && z.details.amount != null) {
            AmountFormatter.formatAmount(z.details.amount!!, 0, 7)
        } else {
            ""
        }
        val priceValue = if(assetPrice.isPresent) {
            (assetPrice.value!! as AssetPrice).rate
        } else {
            // When no price is present, a present base amount is multiplied by zero rather than
            // skipped.
            BigDecimal.ZERO
        }
        val targetFiatAmount = if(z != null && z.details.baseAmount != null) {
            AmountFormatter.formatFiat(z.details.baseAmount!!.multiply(priceValue), false, 7) ?: ""
        } else {
            ""
        }
        // The cast requires priceSource to be Outcome.Success; AssetPriceLoader only builds this
        // class inside its Success branch.
        val source = ((priceSource as Outcome.Success<*>).value as SwapProvider).providerId()
        combiner.invoke(amount, cashAmount, targetAmount, targetFiatAmount, target, source)
    }
}

package app.buy

import app.state.Selection
import io.reactivex.rxjava3.functions.Function5

/** Joins the buy server's lists and quote with the provider and asset the user picked. */
class BoundFunction(private val selectedProvider: Selection, private val selectedAsset: Selection) :
    Function5<List<Any>, List<Any>, List<Any>, List<Any>, Any, BuyOptions> {

    override fun apply(providers: List<Any>, assets: List<Any>, countries: List<Any>, paymentMethods: List<Any>, quote: Any): BuyOptions =
        BuyOptions(providers, assets, countries, paymentMethods, quote, selectedProvider.value, selectedAsset.value)
}

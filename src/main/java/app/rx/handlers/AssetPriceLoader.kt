/*
 * Turns a send-target outcome into a Single. For a success, it zips the first send params, receive
 * params, swap options and receive-asset price from the swap controller into AssetPriceCombiner.
 * It then replaces the zipped value with the original outcome, and FallbackSingle wraps the chain
 * with FallbackResult(data).
 */
package app.rx.handlers

import assets.OptionType
import io.reactivex.rxjava3.core.Single
import func.ThrowingFunction
import observables.FirstValueSingle
import app.exchange.params.AssetParams
import result.Outcome
import singles.ChainedSingle
import singles.FallbackSingle

class AssetPriceLoader<T, R>(
    val repository: SwapModel<T>,
    val combiner: (AssetParams, AssetParams, String, String, OptionType, String) -> Unit,
    val target: OptionType,
) : ThrowingFunction<Any, Any> {

    /**
     * Only a Success outcome starts loading. Any other outcome goes straight to Single.just.
     */
    override fun apply(assetSendTo: Any): Any {
        val data = assetSendTo as Outcome<*>
        if (data is Outcome.Success<*>) {
            val e = repository
            val sendParams = FirstValueSingle(e.swapController.sendAssetUpdates())
            val paramsFromSource = ChainedSingle(sendParams, ActionHandlers(e, 0))
            val tickerDataSource = e.swapController
            // receiveAssetUpdates is read twice: once mapped to params through ProcessingCallbacks
            // kind 0, and once mapped to the asset's price by AssetValueExtractor.
            val receiveParams = FirstValueSingle(tickerDataSource.receiveAssetUpdates())
            val paramsToSource = ChainedSingle(receiveParams, ProcessingCallbacks(e, 0))
            val s = Single.zip(
                paramsFromSource,
                paramsToSource,
                FirstValueSingle(tickerDataSource.optionsUpdates()),
                FirstValueSingle(tickerDataSource.receiveAssetUpdates()).i(AssetValueExtractor.INSTANCE),
                AssetPriceCombiner<Any, Any, Any, Any, Any>(combiner, target, data)
            )
            // The combiner's Unit result is dropped; PriceSourceMapper emits the original outcome
            // in its place.
            val mapper = PriceSourceMapper<Any, Any>(data)
            val result = ChainedSingle(s, mapper)
            val newinvar = FallbackResult(data)
            val resultTransform = FallbackSingle(result, newinvar, null)
            return resultTransform
        } else {
            val o = Single.just(data)
            return o
        }
    }
}

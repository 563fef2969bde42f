/*
 * Saves a finished swap through the presenter's swap repository. It tags the swap with the id of
 * the entity inside the SwapParams option given at construction, and it serves as the save
 * callback handed to SwapResultMapper.
 */
package app.swap

import app.exchange.params.AssetParams
import data.Option
import app.swap.model.RateType
import app.swap.model.SwapEntity
import app.swap.model.SwapParams

class SwapSubmitter(private val presenter: SwapPresenter, private val swapState: Option<*>) :
    (AssetParams, AssetParams, String, String, RateType, String) -> Unit {
    override fun invoke(
        assetParamsFrom: AssetParams,
        assetParamsTo: AssetParams,
        amountFrom: String,
        amountUsd: String,
        rateType: RateType,
        hash: String
    ) {
        // The option must hold a SwapParams whose entity is a SwapEntity, and an empty option
        // throws on the non-null assertion.
        presenter.swapRepository
            .saveSwap(
                assetParamsFrom,
                assetParamsTo,
                amountFrom,
                amountUsd,
                rateType,
                hash,
                ((swapState.value!! as SwapParams<*>).entity as SwapEntity).id
            )
    }
}

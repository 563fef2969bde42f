package app.assetdetail

import assets.Asset
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/** Looks the screen's asset up by its id. */
class AssetInfoLoader(val viewModel: AssetDetailViewModel, val variant: Int) : Function<String, MaybeSource<Asset>> {
    @Throws(Exception::class)
    override fun apply(assetId: String): MaybeSource<Asset> = viewModel.assetRepository.getAsset(assetId)
}

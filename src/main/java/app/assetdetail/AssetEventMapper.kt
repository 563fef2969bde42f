package app.assetdetail

import assets.Asset
import io.reactivex.rxjava3.functions.Function

/** A changed asset is kept only when it is the screen's asset. */
class AssetEventMapper(val viewModel: AssetDetailViewModel) : Function<Asset, Selection<Asset>> {
    @Throws(Exception::class)
    override fun apply(asset: Asset): Selection<Asset> =
        if (asset.id == viewModel.assetService.assetIdRelay.value) Selection.Some(asset) else Selection.None()
}

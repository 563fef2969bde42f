package app.assetdetail

import assets.Asset
import io.reactivex.rxjava3.functions.Consumer

/** The changed screen asset replaces the one shown. */
class AssetEventConsumer(val viewModel: AssetDetailViewModel) : Consumer<Selection<Asset>> {
    @Throws(Exception::class)
    override fun accept(asset: Selection<Asset>) {
        if (asset is Selection.Some) viewModel.assetService.assetRelay.accept(asset)
    }
}

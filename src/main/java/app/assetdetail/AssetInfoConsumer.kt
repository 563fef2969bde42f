/*
 * Wraps the found asset in Selection.Some, because observeAsset drops None and passes only Some on
 * to the header and updates.
 */
package app.assetdetail

import assets.Asset
import io.reactivex.rxjava3.functions.Consumer

/** The asset found becomes the screen's asset. */
class AssetInfoConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<Asset> {
    @Throws(Exception::class)
    override fun accept(asset: Asset) {
        viewModel.assetService.assetRelay.accept(Selection.Some(asset))
    }
}

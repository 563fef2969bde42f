package app.assetdetail

import app.events2.ScreenEvent
import assets.Asset
import io.reactivex.rxjava3.functions.Consumer

/** Tells the view which asset the screen opened with. */
class AssetConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<Asset> {
    @Throws(Exception::class)
    override fun accept(asset: Asset) {
        viewModel.screenEvents.emit(ScreenEvent.AssetViewOpened(asset))
    }
}

/*
 * Emits an asset-id-selected event for each selection that carries an id.
 */
package app.assetdetail

import app.events2.ScreenEvent
import io.reactivex.rxjava3.functions.Consumer

/** Opens the wallets that hold the screen's asset. */
class WalletListConsumer(val viewModel: AssetDetailViewModel) : Consumer<Selection<String>> {
    @Throws(Exception::class)
    override fun accept(assetId: Selection<String>) {
        // A None selection, made while the screen has no asset, emits nothing.
        if (assetId is Selection.Some) {
            viewModel.screenEvents.emit(ScreenEvent.AssetIdSelected(assetId.value))
        }
    }
}

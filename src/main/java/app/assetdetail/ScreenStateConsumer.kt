package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

/** Shows the rows built. */
class ScreenStateConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<List<AssetDetailItem>> {
    @Throws(Exception::class)
    override fun accept(items: List<AssetDetailItem>) {
        viewModel.additionState.update(items)
    }
}

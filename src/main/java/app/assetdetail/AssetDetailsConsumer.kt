package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

/** Enables or disables the transfer as the check found. */
class AssetDetailsConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(ready: Boolean) {
        viewModel.transferReady.update(ready)
    }
}

package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

/** After a cancel the wallets load again, so the balance shown is the new one. */
class TransactionCancelConsumer(val viewModel: AssetDetailViewModel) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(cancelled: Boolean) {
        if (cancelled) {
            AssetDetailViewModel.showRefreshFlash(viewModel)
            viewModel.loadWalletsWithAsset()
        }
    }
}

package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer
import sync.SyncProgress

/**
 * When a wallet of the screen's asset has synced (or failed to), the wallets load again, the
 * refresh indicator flashes and a pull's spinner stops; a failure is told.
 */
class AssetUpdatesConsumer(val viewModel: AssetDetailViewModel, val variant: Int) : Consumer<SyncProgressWalletModel> {
    @Throws(Exception::class)
    override fun accept(model: SyncProgressWalletModel) {
        if (model.wallet.assetId != viewModel.assetService.assetIdRelay.value) return
        val progress = model.syncProgress
        if (progress is SyncProgress.Done || progress is SyncProgress.Finished || progress is SyncProgress.Failed) {
            AssetDetailViewModel.showRefreshFlash(viewModel)
            viewModel.loadWalletsWithAsset()
            viewModel.refreshFinished.accept(Unit)
        }
        if (progress is SyncProgress.Failed) viewModel.errorMessage.accept(progress.error.message ?: progress.error.javaClass.simpleName)
    }
}

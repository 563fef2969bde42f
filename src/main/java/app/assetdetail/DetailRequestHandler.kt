package app.assetdetail

import app.wallet.CallerType
import io.reactivex.rxjava3.core.Observable

/**
 * A pull syncs the wallets of the screen's asset; as their sync ends the balance loads again
 * (AssetUpdatesConsumer). With no wallet of the asset the pull ends at once.
 */
class DetailRequestHandler(val viewModel: AssetDetailViewModel) : (Observable<Any>) -> Any? {
    override fun invoke(requests: Observable<Any>): Any? = requests
        .filter { it == CallerType.PULL_TO_REFRESH }
        .switchMapSingle { viewModel.assetService.observeAssetId().firstOrError() }
        .switchMapSingle { assetId -> viewModel.walletRepository.observeWallets().firstOrError().map(WalletsWithAssetFilter(assetId)) }
        .doOnNext { if (it.isEmpty()) viewModel.refreshFinished.accept(Unit) else viewModel.walletRepository.syncWallets(it, null) }
}

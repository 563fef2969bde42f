package app.assetdetail

import io.reactivex.rxjava3.core.Observable

/** A click on the transfer header opens the transfer details of the screen's asset. */
class TransferHeaderHandler(val viewModel: AssetDetailViewModel, val variant: Int) : (Observable<Any>) -> Any? {
    override fun invoke(clicks: Observable<Any>): Any? = clicks
        .switchMapSingle { viewModel.assetService.observeAsset().firstOrError() }
        .map<DetailsTarget> { DetailsTarget.Transfer(it) }
        .doOnNext(AssetDetailViewModel.ActionConsumer(viewModel))
}

package app.assetdetail

import io.reactivex.rxjava3.core.Observable

/** Each click adds a receive address for the screen's asset. [variant] is the index the screen passes. */
class AddAddressHandler(val viewModel: AssetDetailViewModel, val variant: Int) : (Observable<Any>) -> Any? {
    override fun invoke(clicks: Observable<Any>): Any? = clicks
        .switchMapCompletable {
            viewModel.assetService.observeAssetId().firstOrError()
                .flatMapCompletable { viewModel.assetAddressService.addAddress(it) }
        }
        .toObservable<Unit>()
}

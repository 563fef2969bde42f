/*
 * Handles a pair of a flag and an asset. When the flag is true, it puts the view model's asset
 * state into loading and emits an AssetSelected screen event. When the flag is false, it starts a
 * flow for that one asset, with single selection and auto close, sends its results to
 * ResultHandler and drops its errors through NoOpErrorConsumerAlt.
 */
package app.assetdetail

import app.events2.ScreenEvent
import rx.RxSchedulers
import app.transaction.details.ResultHandler
import assets.Asset
import func.ThrowingConsumer
import app.codec.TimestampHelper
import base.BasePresenter
import state.LoadState

class PairConsumer(
    val viewModel: AssetDetailViewModel
) : ThrowingConsumer<Pair<Boolean, Asset>> {

    override fun accept(value: Pair<Boolean, Asset>) {
        val isLoading = value.first
        val asset = value.second

        if (isLoading) {
            val assetState = viewModel.assetState
            // started is set before Loading is pushed, so code reading assetState on that emission
            // already sees it as started.
            assetState.started = true
            assetState.relay.accept(LoadState.Loading())
            val event = ScreenEvent.AssetSelected(asset)
            BasePresenter.emit(viewModel.eventRelay, event)
        } else {
            val builder = viewModel.assetDetailUseCase.Builder()
            builder.setAssets(TimestampHelper.singletonView(asset))
            builder.singleSelection = true
            builder.autoClose = true
            val disposable = RxSchedulers.applySchedulers(builder.build())
                .m(ResultHandler(viewModel, 3), NoOpErrorConsumerAlt)
            viewModel.disposables.add(disposable)
        }
    }
}

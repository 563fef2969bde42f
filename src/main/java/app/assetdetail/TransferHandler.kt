/*
 * Turns each click into a send event carrying the screen's asset id, read once per click.
 */
package app.assetdetail

import app.events2.ScreenEvent
import io.reactivex.rxjava3.core.Observable

/** Each value opens sending of the screen's asset. */
class TransferHandler(val viewModel: AssetDetailViewModel, val variant: Int) : (Observable<Any>) -> Any? {
    /**
     * A new click cancels any lookup still pending.
     */
    override fun invoke(clicks: Observable<Any>): Any? = clicks
        .switchMapSingle { viewModel.assetService.observeAssetId().firstOrError() }
        .doOnNext { viewModel.screenEvents.emit(ScreenEvent.SendClicked(it)) }
}

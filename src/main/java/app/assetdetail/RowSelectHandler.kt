/*
 * Turns each tapped row into a navigation message by pairing the row's kind with the current asset
 * and letting the kind pick the message.
 */
package app.assetdetail

import app.model.AssetModel
import io.reactivex.rxjava3.core.Observable
import messages.MainMessage
import messages.ReceiveMessage

/** A tapped row: info opens the asset's info, options its options, receive the receive sheet. */
class RowSelectHandler(val viewModel: AssetDetailViewModel) : (Observable<Any>) -> Any? {
    /**
     * If a new tap arrives, switchMapSingle drops the asset lookup of the earlier one.
     * firstOrError takes one asset per tap and fails if the stream ends empty.
     */
    override fun invoke(rows: Observable<Any>): Any? = rows
        .switchMapSingle { row -> viewModel.assetService.observeAsset().firstOrError().map { (row as AssetModel).kind to it } }
        .doOnNext { (kind, asset) ->
            when (kind) {
                AssetModel.Kind.INFO -> viewModel.navigationMessages.accept(MainMessage.ShowAssetInfo(asset))
                AssetModel.Kind.OPTIONS -> viewModel.navigationMessages.accept(MainMessage.ShowAssetOptions(asset))
                AssetModel.Kind.RECEIVE -> viewModel.navigationMessages.accept(ReceiveMessage.OpenReceiveSheet)
                // Balance and price rows lead nowhere, so the tap is ignored.
                AssetModel.Kind.BALANCE, AssetModel.Kind.PRICE -> Unit
            }
        }
}

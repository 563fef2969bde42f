/*
 * Maps an asset and its analytics parameters to the screen event for one fixed action kind.
 * WalletAddressMapper uses it as the zip function that pairs an asset lookup with analytics
 * parameters, so apply runs once both have arrived. Send and Receive record analytics first. Error
 * and Other report the asset and return an internal error event or other event.
 */
package app.assetdetail

import app.events2.ScreenEvent
import wallet.Wallet
import io.reactivex.rxjava3.functions.BiFunction
import assets.Asset
import io.noone.androidwallet.R

/**
 * Resolver to return proper screen event for selected asset
 */
class ActionResolver(
        val action: ActionKind,
        val viewModel: AssetDetailViewModel,
        val wallet: Wallet
) : BiFunction<Asset, AnalyticsParams, Any> {

    @Throws(Exception::class)
    override fun apply(asset: Asset, analyticsParams: AnalyticsParams): Any {
        val kind = action
        return when (kind) {
            is ActionKind.Send -> {
                viewModel.analytics.trackSend(analyticsParams)
                ScreenEvent.SendClicked(wallet.id) // 자산 전송 화면으로 이동
            }
            is ActionKind.Receive -> {
                viewModel.analytics.trackReceive(analyticsParams)
                // A read-only wallet does not open the receive screen. It gets a text event that
                // carries the receive-address title instead.
                if (viewModel.walletStore.isReadOnly(wallet)) {
                    ScreenEvent.TextEntered(viewModel.resources.getString(R.string.title_transfer_receive_address))
                } else {
                    ScreenEvent.ReceiveClicked(wallet.id, null) // 자산 입금 화면으로 이동
                }
            }
            is ActionKind.Error -> {
                viewModel.errorReporter.report(asset)
                ErrorActionEvent(ErrorKind.INTERNAL)
            }
            is ActionKind.Other -> {
                viewModel.errorReporter.report(asset)
                OtherActionEvent(OtherKind.INTERNAL)
            }
        }
    }
}

/*
 * Turns a deep link model into the matching call on the view model's deeplinkScreenGateway, as an
 * RxJava Function, and returns whatever that call returns.
 */
package app.home.ui

import app.deeplink.DeepLinkModel
import app.navigation.NavigationResult
import io.reactivex.rxjava3.functions.Function

class DeepLinkMapper(private val viewModel: MainViewModel) : Function<DeepLinkModel, Any> {

    override fun apply(deepLinkModel: DeepLinkModel): Any {
        val gateway = viewModel.deeplinkScreenGateway
        // Kinds are tested in order: Asset, Send, Transaction, Referral and WalletConnect pass the
        // model on; Swap, Buy and Receive take no argument; and any other kind gives
        // NavigationResult.of(null).
        return if (deepLinkModel is DeepLinkModel.Asset) gateway.openAsset(deepLinkModel)
        else if (deepLinkModel is DeepLinkModel.Swap) gateway.openSwap()
        else if (deepLinkModel is DeepLinkModel.Buy) gateway.openBuy()
        else if (deepLinkModel is DeepLinkModel.Receive) gateway.openReceive()
        else if (deepLinkModel is DeepLinkModel.Send) gateway.openSend(deepLinkModel)
        else if (deepLinkModel is DeepLinkModel.Transaction) gateway.openTransaction(deepLinkModel)
        else if (deepLinkModel is DeepLinkModel.Referral) gateway.openReferral(deepLinkModel)
        else if (deepLinkModel is DeepLinkModel.WalletConnect) gateway.openWalletConnect(deepLinkModel)
        else NavigationResult.of(null)
    }

}

package app.deeplink.gateway

import app.deeplink.DeepLinkModel
import app.navigation.NavigationResult
import fragmentnav.TransactionMode
import messages.MainMessage
import messages.ReceiveMessage
import messages.TradeMessage
import messages.WalletConnectMessage

/** Opens the screen of each kind of deep link (DeepLinkMapper picks the call). */
interface IDeeplinkScreenGateway {
    fun openAsset(model: DeepLinkModel.Asset): NavigationResult
    fun openSwap(): NavigationResult
    fun openBuy(): NavigationResult
    fun openReceive(): NavigationResult
    fun openSend(model: DeepLinkModel.Send): NavigationResult
    fun openTransaction(model: DeepLinkModel.Transaction): NavigationResult
    fun openReferral(model: DeepLinkModel.Referral): NavigationResult
    fun openWalletConnect(model: DeepLinkModel.WalletConnect): NavigationResult
}

/**
 * The deep links' screens as MainActivity opens them: the asset, the swap, buying, the receive
 * sheet, a send from the wallet tab, the transaction's status, the referral and the pairing.
 */
class DeeplinkScreenGateway : IDeeplinkScreenGateway {
    override fun openAsset(model: DeepLinkModel.Asset) = NavigationResult.of(MainMessage.OpenAsset(model.assetId))
    override fun openSwap() = NavigationResult.of(TradeMessage.OpenExchange)
    override fun openBuy() = NavigationResult.of(TradeMessage.OpenBuy)
    override fun openReceive() = NavigationResult.of(ReceiveMessage.OpenReceiveSheet)
    override fun openSend(model: DeepLinkModel.Send) = NavigationResult.of(MainMessage.StartSend)
    override fun openTransaction(model: DeepLinkModel.Transaction) =
        NavigationResult.of(MainMessage.OpenTransactionStatus(model.hash, model.assetId, TransactionMode.REPLACE))
    override fun openReferral(model: DeepLinkModel.Referral) = NavigationResult.of(MainMessage.OpenReferral)
    override fun openWalletConnect(model: DeepLinkModel.WalletConnect) = NavigationResult.of(WalletConnectMessage.Pair(model.uri))
}

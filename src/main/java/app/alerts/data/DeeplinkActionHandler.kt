/*
 * Turns each deeplink request into a Single holding an EventWrapper that carries the screen or
 * screen event to open. Most handlers wrap a fixed screen or event right away. The account and
 * history handlers instead call openCryptoOperation and keep only ShowScreen or Done results
 * through RelevantResultFilter. OptionalWrapper then converts the first kept result into the
 * event. Any error from the operation, or completion without a kept result, becomes an empty
 * EventWrapper, so these Singles never fail.
 */
package app.alerts.data

import app.alerts.model.DeeplinkModel
import app.events2.ScreenEvent
import app.events2.SwapEvent
import app.repository2.RequestHandlerRegistry
import app.screens.AssetScreen
import app.screens.HomeScreen
import app.send.OpenCryptoOperation
import uikit.FmTransactionType
import app.wallet.domain.CryptoOperationOptions
import app.wallet.domain.CryptoOperationRequest
import common.EventWrapper
import inbox.model.TransactionSource
import io.reactivex.rxjava3.core.Single

class DeeplinkActionHandler(val openCryptoOperationUseCase: OpenCryptoOperation) : RequestHandlerRegistry {
    override fun openHome(): Single<EventWrapper<Any?>> = Single.just(EventWrapper(HomeScreen()))// open home.

    override fun openSwapDeeplink(deeplinkModel: DeeplinkModel.Swap): Single<EventWrapper<Any?>> = Single.just(EventWrapper(SwapEvent.SwapScreen(deeplinkModel.assetKey)))

    override fun openDeeplinkDetail(deeplinkModel: DeeplinkModel.AssetDetail): Single<EventWrapper<Any?>> = Single.just(EventWrapper(AssetScreen(deeplinkModel.assetKey)))

    /**
     * Balance and currency alerts send the same TransactionTypeSelected event with ADD and true,
     * and differ only in the TransactionSource.
     */
    override fun openBalanceAlerts(): Single<EventWrapper<Any?>> = Single.just(EventWrapper(ScreenEvent.TransactionTypeSelected(TransactionSource.BALANCE_ALERTS, FmTransactionType.ADD, true)))// open balance alerts.

    override fun openCurrencyAlerts(): Single<EventWrapper<Any?>> = Single.just(EventWrapper(ScreenEvent.TransactionTypeSelected(TransactionSource.CURRENCY_ALERTS, FmTransactionType.ADD, true)))// open currency alerts.

    override fun openSendDeeplink(deepLinkModel: DeeplinkModel.Send): Single<EventWrapper<Any?>> = Single.just(EventWrapper(ScreenEvent.AddHashRequest(deepLinkModel.assetKey, deepLinkModel.address)))

    override fun openAccountDeeplink(deeplinkModel: DeeplinkModel.Account): Single<EventWrapper<Any?>> {
        val request = CryptoOperationRequest.Account(deeplinkModel.address, deeplinkModel.chainId)
        val options = CryptoOperationOptions.Account(true)
        // A Done result passes the filter but OptionalWrapper turns it into EventWrapper(null), so
        // only ShowScreen yields a screen. If the stream ends with no kept result, firstOrError
        // raises NoSuchElementException, which onErrorReturnItem also replaces with
        // EventWrapper(null).
        return openCryptoOperationUseCase.openCryptoOperation(options, deeplinkModel.target, request)
            .filter(RelevantResultFilter)
            .map(OptionalWrapper)
            .firstOrError()
            .onErrorReturnItem(EventWrapper(null))
    }

    override fun openTransactionHistory(deeplinkModel: DeeplinkModel.History): Single<EventWrapper<Any?>> {
        val request = CryptoOperationRequest.History(deeplinkModel.address, deeplinkModel.chainId)
        val options = CryptoOperationOptions.History(true)
        // This follows the same filter, map, first and fallback chain as openAccountDeeplink, but
        // with History request and options types.
        return openCryptoOperationUseCase.openCryptoOperation(options, deeplinkModel.target, request)
            .filter(RelevantResultFilter)
            .map(OptionalWrapper)
            .firstOrError()
            .onErrorReturnItem(EventWrapper(null))
    }
}

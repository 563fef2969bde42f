/*
 * RxJava callback whose behaviour is picked by an integer mode fixed at construction, with the
 * untyped dependency cast to whatever type that mode needs. As a BiFunction it merges two
 * transaction lists into an optional result. As a Consumer it posts values into view-model state.
 * As a one-argument Function it builds Singles for sending a transfer, reading notification flags,
 * refreshing networks or wallets, or it maps transaction entries. The dependency must match the
 * type the mode expects, or the cast throws ClassCastException only when the callback runs.
 */
package app.btc.transfer

import app.buy2.ExchangeViewModel
import app.coins.selector.BrareNiaItem
import app.coins.selector.BrareNiaType
import app.codec.TimestampHelper
import app.dispatch.LoadSignal
import common.OptionalValue
import app.history.data.TransactionEntry
import app.history.domain.TransactionsInteractor
import app.history.model.TransactionRecord
import app.market.HomeViewModel
import app.home.ui.MainViewModel
import app.home.ui.NotificationFlagMapper
import app.navigation.OpenLinkEvent
import wallet.paper.NetworkHolder
import app.network.NetworkRefreshTask
import app.presentation.StateEvents
import resources.ResourcesRepository
import app.rx.functions.RxHelpers
import app.transaction.details.ChangellyTxDetailsPm
import app.transfer.model.PendingTransfer
import app.wallet10.TxViewModelMapper
import app.wallets.list.WalletsHolder
import app.wallets.list.WalletsResultMapper
import app.web.WebViewCallable
import app.web.WebViewFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxSingle

internal class BtcTransferCallbacks(
    private val dependency: Any,
    private val mode: Int
) : Function<Any, Any>, Consumer<Any>, BiFunction<Any, Any, Any> {

    /**
     * Fixes the mode at 8, which no branch names, so calls reach the else branch of accept and of
     * the one-argument apply.
     */
    constructor(resourcesRepository: ResourcesRepository) : this(
        resourcesRepository,
        8
    )

    /**
     * Ignores the mode. Zn.w_2.b0 is applied to the first list. A null result gives an empty
     * OptionalValue without touching the dependency. Otherwise the record's timestamp and the
     * second list go through the interactor's txMapper, and that output goes through Zn.w_2.b0
     * again.
     */
    override fun apply(p1Raw: Any, p2Raw: Any): Any {
        val transactions = p1Raw as List<*>
        val dogeTransactions = p2Raw as List<*>
        val updated = Zn.w_2.b0(transactions) as TransactionRecord?
        return if (updated != null) {
            val interactor = dependency as TransactionsInteractor
            val response = Zn.w_2.b0(
                interactor.txMapper.map(TimestampHelper.forTransaction(updated), dogeTransactions)
            )
            OptionalValue(response)
        } else {
            OptionalValue(null)
        }
    }

    /**
     * Mode 1 expects a Boolean, mode 2 an OptionalValue holding a URL string, and every other mode
     * a BrareNiaType.
     */
    override fun accept(p0: Any) {
        when (mode) {
            1 -> {
                val value = p0 as Boolean
                val observer = dependency as HomeViewModel
                StateEvents.post(observer.notificationsState, value)
                return
            }

            2 -> {
                val success = p0 as OptionalValue<*>
                val url = success.value as String?
                if (url != null) {
                    val viewModel = dependency as ChangellyTxDetailsPm
                    StateEvents.post(
                        viewModel.openLinkCommand,
                        OpenLinkEvent(url)
                    )
                }
            }

            else -> {
                val type = p0 as BrareNiaType
                val ordinal = type.ordinal
                val viewModel = dependency as ExchangeViewModel
                // Each of the four enum ordinals picks its own string resource, and an ordinal
                // above 3 throws NoWhenBranchMatchedException.
                val baseTitle = when (ordinal) {
                    0 -> viewModel.resources.getString(2131951834)
                    1 -> viewModel.resources.getString(2131951837)
                    2 -> viewModel.resources.getString(2131951836)
                    3 -> viewModel.resources.getString(2131951835)
                    else -> throw NoWhenBranchMatchedException()
                }
                val message = BrareNiaItem(baseTitle, type)

                StateEvents.post(viewModel.brareNiaState, message)
            }
        }
    }

    override fun apply(p1: Any): Any {
        when (mode) {
            0 -> {
                val pendingTransfer = p1 as PendingTransfer
                // The send runs inside the coroutine on each subscription, and ReceiptMapper folds
                // the returned string into the transfer as an OperationResult.Success.
                val assetInfo = rxSingle(block = ReceiptCoroutine(dependency as BtcGateways, pendingTransfer))
                return assetInfo.map(ReceiptMapper(pendingTransfer))
            }

            4 -> {
                val assets = dependency as WebViewFragment
                val updatedList = WebViewCallable(assets)
                return sn.x_2(updatedList)
            }

            6 -> {
                val isValid = p1 as Boolean
                // A false input never touches the dependency and yields false. For a true input,
                // firstOrError fails the Single if the settings source completes without emitting.
                return if (isValid) {
                    val dialog = dependency as MainViewModel
                    val firstSettings = RxHelpers.firstElement(
                        dialog.notificationSettings,
                        dialog.notificationSettings
                    )
                    firstSettings.firstOrError()
                        .map(NotificationFlagMapper)
                } else {
                    Single.just(false)
                }
            }

            7 -> {
                val updatedPrices =
                    rxSingle(block = NetworkRefreshTask(dependency as NetworkHolder))
                return updatedPrices
            }

            9 -> {
                val orderNumber = p1 as LoadSignal
                val dataSource = dependency as WalletsHolder

                // The result of invoking refresh() is cast to Single, and WalletsResultMapper
                // combines each emitted value with the load signal and the holder.
                return (dataSource.refresh().invoke() as Single<*>)
                    .map(WalletsResultMapper(orderNumber, dataSource))
            }

            else -> {
                val list = p1 as List<*>
                // The dependency cast sits inside the lambda, so an empty list returns an empty
                // list without checking the dependency's type.
                val mapped = list.map {
                    val mappingFunc: TxViewModelMapper = dependency as TxViewModelMapper
                    mappingFunc.itemMapper.map(it as TransactionEntry)
                }
                return mapped
            }
        }
    }
}

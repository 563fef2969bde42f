/*
 * A second integer-keyed dispatcher for RxJava callbacks. kind selects the branch of accept or
 * apply, and each branch casts both target and the incoming value, so a mismatched pairing throws
 * ClassCastException. accept performs side effects such as signals, cache edits, subject pushes
 * and a quote subscription. apply builds Singles for transaction text, calendar ranges, asset
 * toggles, receipt checks, chart history and balances, handing off to DispatchHandler kind 4 for
 * the calendar and kind 12 for the send balance chain. encode is separate and serializes a value
 * to JSON, with target serving as a JsonEncoderConfig.
 */
package app.dispatch

import android.util.Log
import app.address.AddressInputViewModel
import app.address.request.AddressRequest
import app.alerts.BalanceAlertAssetEntity
import app.alerts.data.BalanceAlertGateway
import app.analytics.AnalyticsTracker
import app.assetdetail.AssetTextMapper
import app.assets.BalanceFetcher
import app.assets.manage.AssetListUpdater
import app.assets.manage.AssetManagePresenter
import app.assets.manage.AssetToggleMapper
import app.buy.providers.BuyProviderPresenter
import app.calendar.FilterCalendarViewModel
import app.chart.ChartModel
import app.chart.ui.ChartPresenter
import app.flow2.AccountModel
import result.DataState
import common.EventWrapper
import app.dialog.DialogHostViewModel
import app.exchange.data.ExchangeEntity
import app.exchange.details.ExchangeDetailsPresenter
import app.flow.SendFlowZipper
import app.json.JsonEncoderConfig
import app.json.JsonValueWriter
import app.market.HomeViewModel
import app.navigation.OpenUrlEvent
import presentation.Presenter
import app.receipts.ReceiptResultMapper
import app.receipts.ReceiptVerifier
import app.receipts.model.Receipt
import app.repository2.WalletService
import app.repository2.state.ReadyState
import app.rx.RxTransformers
import app.rx.android.MainSchedulers
import app.rx.completable.PeekingSource
import app.rx.completable.SchedulerSwitchSource
import app.rx.dispose.DisposeHelper
import app.rx.functions.RxFunctions
import singles.ChainedSingle
import singles.FallbackSingle
import observables.FirstValueSingle
import app.send.TransferRequestFactory
import app.send2.AmountSendPresenter
import outlines.RelayObservables
import app.swap.actions.QuoteConsumer
import app.swap.actions.QuoteErrorConsumer
import app.swap.pair.SwapErrorConsumer
import app.swap.pair.SwapPairViewModel
import app.swap.pair.SwapResultConsumer
import app.swap2.SwapConfirmPresenter
import app.transaction.TxTextMapper
import base.BasePresenter
import app.ui.floatingdetails.FloatingDetailsPresenter
import app.util.AddressParser
import app.wallet.overview.WalletViewModel2
import app.wallet10.WalletErrorMapper
import app.rx.single.RelaySingles
import func.ThrowingConsumer
import func.ThrowingFunction
import io.noone.androidwallet.ui.entity.ExchangeTx
import io.noone.androidwallet.ui.entity.PurchaseTx
import io.noone.androidwallet.ui.entity.PurchaseTxAdditionalInfo
import io.noone.androidwallet.ui.entity.TxEntity
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.io.StringWriter
import java.time.LocalDate
import kotlinx.coroutines.rx3.rxSingle

class EventHandler(@JvmField val target: Any, @JvmField val kind: Int) : ThrowingFunction<Any, Any>, ThrowingConsumer<Any> {

    /**
     * Fixes kind to 3 when the target is an analytics tracker.
     */
    constructor(analytics: AnalyticsTracker) : this(analytics, 3)

    /**
     * Builds a JSON string from value using the encoders, value encoders, default encoder and
     * null-skipping flag held by the config target.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val valueWriter = JsonValueWriter(
                writer,
                config.encoders,
                config.valueEncoders,
                config.defaultEncoder,
                config.skipNulls
            )
            // Finishing the writer and flushing the underlying JSON writer ensure buffered output
            // reaches the StringWriter before toString reads it.
            valueWriter.write(value)
            valueWriter.finish()
            valueWriter.jsonWriter.flush()
        } catch (e: IOException) {
            // writing to a StringWriter does not fail; whatever was written is returned
        }
        return writer.toString()
    }

    override fun accept(t: Any) {
        when (kind) {
            // Signals the disabled state only when the value is false; true does nothing.
            1 -> { t as Boolean; if (!t) BasePresenter.signal((target as HomeViewModel).disabledSignal) }
            // When there is no pending task, nothing is disposed.
            2 -> { t as Unit; (target as SwapConfirmPresenter).pendingTask?.let { DisposeHelper.dispose(it) } }
            4 -> {
                t as Unit; val swap = target as SwapPairViewModel
                // Ticker values are read when the event fires, so the quote matches the assets
                // selected at that moment.
                val s = swap.firstAsset.ticker.value()
                val b = swap.secondAsset.ticker.value()
                val amountAObservable = swap.quoteRepository.load(s, b)
                val onNext = QuoteConsumer(swap, 4)
                // Quote values go to QuoteConsumer kind 4 and errors go to QuoteErrorConsumer kind
                // 6, each through its own peeking wrapper. After that, schedulers are applied and
                // delivery is switched to the main scheduler.
                val discard = PeekingSource(amountAObservable, onNext, RxFunctions.EMPTY_CONSUMER, RxFunctions.EMPTY_ACTION)
                val onError = QuoteErrorConsumer(swap, 6)
                val method = RxTransformers.applySchedulers(
                    PeekingSource(discard, RxFunctions.EMPTY_CONSUMER, onError, RxFunctions.EMPTY_ACTION)
                )
                val scheduler = MainSchedulers.main()
                val result = SchedulerSwitchSource(method, scheduler).listen(SwapResultConsumer(swap), SwapErrorConsumer)
                // Each event starts a new quote request, and its handle is added to
                // swap.disposables.
                swap.disposables.add(result)
            }
            6 -> {
                t as EventWrapper<*>
                // A wrapper without a value relays nothing.
                val entity = t.value as ExchangeEntity?
                if (entity != null) (target as ExchangeDetailsPresenter).exchangeRelay.accept(entity)
            }
            // Details are reset before the error is logged.
            7 -> { t as Throwable; val p = target as FloatingDetailsPresenter; p.resetDetails(); Log.i("FLOATING_DETAILS", "error: $t") }
            8 -> { t as Unit; Log.i("SHOW_DIALOG_CLICKED", "Click"); BasePresenter.signal((target as DialogHostViewModel).showDialogSignal) }
            9 -> {
                t as BalanceAlertAssetEntity; val p = target as BalanceAlertGateway
                val key = "balance_alerts"
                val cache = p.cache
                // The method returns without posting if nothing is cached under the key or no
                // entry shares the asset id of t.
                val all = cache.get(key) ?: return
                val index = all.indexOfFirst { item: BalanceAlertAssetEntity -> t.asset.id == item.asset.id }.takeIf { it != -1 } ?: return
                // Example: cached [A, B, C] with t matching B gives index 1 and posts [A, C] as
                // Loaded. Only the first match is removed.
                val updated = all.toMutableList()
                updated.removeAt(index)
                cache.liveData(key).setValue(DataState.Loaded(updated))
            }
            10 -> {
                t as String
                // The request uses the network current at this moment, and it is pushed before
                // addressSelectedSignal fires.
                val addresses = AddressParser.parse(t)
                val viewModel = target as AddressInputViewModel
                val network = viewModel.networkHolder.network
                viewModel.requests.subject.onNext(AddressRequest(addresses, network))
                BasePresenter.signal(viewModel.addressSelectedSignal)
            }
            // The string becomes the URL of an OpenUrlEvent.
            15 -> { t as String; Presenter.send((target as BuyProviderPresenter).events, OpenUrlEvent(t)) }
            else -> {
                // Every unlisted kind ends here and pushes the account into the selection store.
                t as AccountModel
                val store = (target as WalletViewModel2).selectionStore
                store.assetSubject.onNext(t)
            }
        }
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                // Purchases produce formatted text immediately, exchanges load one or two assets,
                // and all other transactions load the asset for the transaction itself.
                t as TxEntity
                val factory = target as TransferRequestFactory
                if (t is PurchaseTx) {
                    val fee = t.additionalInfo as PurchaseTxAdditionalInfo
                    // The format string from factory.context receives the provider, fiat amount,
                    // crypto amount and currency, in that order.
                    String.format(
                        factory.context.getString(2131952966),
                        fee.provider, fee.fiatAmount,
                        fee.cryptoAmount, fee.currency
                    ).let { Single.just(it) }
                } else if (t is ExchangeTx) {
                    val tx = t.info
                    val fromNetwork = tx.fromNetwork
                    val fromAsset = tx.fromAsset
                    val toAsset = tx.toAsset
                    // When a target asset exists, both sides are loaded and zipped with
                    // SendFlowZipper kind 1. Otherwise only the source asset is loaded, with
                    // TxTextMapper kind 1 passed to i.
                    if (toAsset != null) {
                        Single.zip(
                            factory.assetLoader.load(fromAsset, fromNetwork),
                            factory.assetLoader.load(toAsset, tx.toNetwork),
                            SendFlowZipper(1, factory, t)
                        )
                    } else factory.assetLoader.load(fromAsset, fromNetwork).i(TxTextMapper(1, factory, t))
                } else factory.assetLoader.loadFor(t).i(AssetTextMapper(4, t, factory))
            }
            5 -> {
                t as LocalDate
                val p = target as FilterCalendarViewModel
                val range = p.selectedRange
                // The first value of the selected range goes to DispatchHandler kind 4, with the
                // picked day as its target, and that branch builds the next range.
                FirstValueSingle(RelayObservables.observe(range, range)).i(DispatchHandler(t, 4))
            }
            11 -> {
                // t must be a Pair of an add flag and the account to toggle.
                val (selected, senderAny) = t as Pair<*, *>
                val isAdd = selected as Boolean
                val sender = senderAny as AccountModel
                val p = target as AssetManagePresenter
                val read = p.assetItems
                // The first current asset list goes through AssetListUpdater and then
                // AssetToggleMapper.
                val lookup = RelaySingles.first(read, read)
                lookup.i(AssetListUpdater(p, sender)).i(AssetToggleMapper(sender, isAdd))
            }
            // The service must already be in ReadyState; any other state makes the cast throw.
            12 -> { t as Unit; ((target as WalletService).state() as ReadyState).source }
            13 -> {
                t as Receipt
                val verifier = target as ReceiptVerifier
                // rxSingle runs the suspending verification in a coroutine, and
                // ReceiptResultMapper receives the original receipt.
                rxSingle { verifier.verify(t) }.i(ReceiptResultMapper(t))
            }
            // History is requested with the end of the period first and its start second.
            14 -> { t as ChartModel; (target as ChartPresenter).historyLoader.load(t.period().end, t.period().start) }
            else -> {
                // Every unlisted kind lands here. The first wallet value is fetched through
                // BalanceFetcher and wrapped in FallbackSingle with WalletErrorMapper kind 7 and
                // null. The result is then chained into DispatchHandler kind 12, whose else branch
                // reads it as a PendingCheckResult.
                t as Unit; val p = target as AmountSendPresenter
                val loader = p.balanceLoader
                val read = loader.walletHolder
                val b = read.wallet
                val acctObs = RelaySingles.first(b, b)
                val fetched = ChainedSingle(acctObs, BalanceFetcher(loader))
                val withFallback = FallbackSingle(fetched, WalletErrorMapper(7), null)
                ChainedSingle(withFallback, DispatchHandler(p, 12))
            }
        }
    }
}

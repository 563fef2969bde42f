/*
 * Performs one of several stream callbacks, chosen by the integer kind fixed at construction, and
 * casts target to whatever each branch acts on. The seven-argument apply ignores kind: it merges
 * the asset, wallet, rate, sync-flag and sync-error values into a single SingleResult for asset
 * details. accept performs side effects: it pushes search queries, loads wallet details, reloads
 * an empty state or releases a pending request. The one-argument apply builds derived streams or
 * values and often hands the per-item work to EventDispatcher instances of specific kinds. Order
 * mapping drops any transaction that is missing a required field.
 */
package app.transfer

import app.analytics.AssetDetailModel
import app.assetdetail.AssetDetailViewModel
import app.assetdetail.DetailsErrorConsumer
import app.assetdetail.DetailsFallback
import app.cardano.model.TransactionInfo
import app.rx.handlers.CallbackDispatcher
import app.effects.EffectDispatcher
import app.empty.EmptyState
import app.fees.DisabledFeeMapper
import app.fees.EnabledFeeMapper
import app.fees.FeeProvider
import app.filters.FilterViewModel
import app.filters.SwapFilter
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction7
import app.wallet10.TxViewModelMapper
import app.orders.Order
import app.orders.remote.DataResponse
import app.orders.status.OrderStatus
import app.paper.ui.PaperViewModel
import app.portfolio.PortfolioAnalytics
import presentation.Presenter
import app.pricing.Price
import app.pricing.PricedToken
import app.records.TransferRecord
import app.rx.completable.MergedCompletable
import app.rx.completable.Observables
import app.rx.disposables.DisposableUtils
import app.rx.flowable.ArraySource
import app.rx.functions.Actions
import app.rx.maybe.CompletableFlatMapSource
import sources.FlatMapSource
import app.rx.observable.StreamAdapter
import app.rx.relay.RelayExtensions
import app.rx.streams.RelayStreams
import app.search.SearchPresenter
import common.EventWrapper
import app.state.SingleResult
import app.streams.StreamSource
import app.swap2.SwapPresenter
import app.sync.SyncErrors
import app.ton.gateway.TonDataGateway
import app.tokens.Token
import app.util.DefaultValueFactory
import app.rx.combine.RxUtils
import wallet.Wallet
import app.transaction.details.WalletLambdas
import java.util.ArrayList

// One class for many stream callbacks: `kind` selects which one this instance performs on `target`.
class StreamDispatcher : ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?>, ThrowingFunction7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

    val kind: Int

    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(analytics: PortfolioAnalytics) {
        this.kind = 3
        this.target = analytics
    }

    override fun apply(
        assetsValue: Any?,
        walletsValue: Any?,
        ratesValue: Any?,
        assetsSyncedValue: Any?,
        ratesSyncedValue: Any?,
        syncErrorsValue: Any?,
        detectedAssetsValue: Any?
    ): Any? {
        // Builds a state for each side: its own Failure subtype or All replaces the data with the
        // error and marks it not syncing; otherwise the data is kept and its flag is used as
        // isSyncing.
        val assetsState: SingleResult<List<*>>
        val ratesState: SingleResult<List<*>>
        val result: SingleResult<AssetDetailModel>
        val assets = assetsValue as List<*>
        val wallets = walletsValue as List<*>
        val rates = ratesValue as List<*>
        val assetsSynced = assetsSyncedValue as Boolean
        val ratesSynced = ratesSyncedValue as Boolean
        val syncErrors = syncErrorsValue as SyncErrors
        val detectedAssets = detectedAssetsValue as List<*>
        if (syncErrors is SyncErrors.Failure.Assets) {
            assetsState = SingleResult(null, syncErrors.error, false)
        } else if (syncErrors is SyncErrors.Failure.All) {
            assetsState = SingleResult(null, syncErrors.error, false)
        } else {
            assetsState = SingleResult(data = assets, isSyncing = assetsSynced)
        }
        if (syncErrors is SyncErrors.Failure.Rates) {
            ratesState = SingleResult(null, syncErrors.error, false)
        } else if (syncErrors is SyncErrors.Failure.All) {
            ratesState = SingleResult(null, syncErrors.error, false)
        } else {
            ratesState = SingleResult(data = rates, isSyncing = ratesSynced)
        }
        // Syncing on either side takes priority over data and errors; e.g. assets loaded while
        // rates are still syncing gives a syncing result with no data.
        if (assetsState.isSyncing || ratesState.isSyncing) {
            result = SingleResult(isSyncing = true)
        } else if (assetsState.data != null && ratesState.data != null) {
            result = SingleResult(data = AssetDetailModel(wallets, ratesState.data!!, assetsState.data!!, detectedAssets))
        } else {
            val ratesError = ratesState.error
            val assetsError = assetsState.error
            if (assetsError != null || ratesError != null) {
                // When both sides failed, the assets error is reported; with no error and missing
                // data, an empty result is returned.
                result = SingleResult(error = if (assetsError != null) assetsError else ratesError)
            } else {
                result = SingleResult()
            }
        }
        return result
    }

    override fun accept(value: Any?) {
        when (this.kind) {
            2 -> {
                val query = value as String
                val interactor = (target as SwapPresenter).searchInteractor
                // Kind 2 wraps the query, so the interactor's relay receives an EventWrapper
                // rather than a raw string.
                val wrapper = EventWrapper(query)
                interactor.queryRelay.accept(wrapper)
            }
            4 -> {
                val walletDetails = value as Wallet
                val viewModel = target as AssetDetailViewModel
                // Kind 4 resets the view model only when the selected wallet has changed, so
                // selecting the same wallet again keeps the current data.
                if (viewModel.selection.isChanged(walletDetails)) {
                    AssetDetailViewModel.reset(viewModel)
                }
                // Failures in loading the details go through DetailsFallback, and the wallet
                // itself is placed ahead of the details in the array source.
                val details = viewModel.repository.loadDetails(walletDetails).o(DetailsFallback.INSTANCE)
                val sources = arrayOf<StreamSource<*>>(io.reactivex.rxjava3.core.Single.just(walletDetails).q(), details)
                // The combined source is wrapped by RxUtils.onMainThread, then given
                // CallbackDispatcher kind 2 on the view model, DetailsErrorConsumer and an empty
                // action.
                val disposable = RxUtils.onMainThread(ArraySource(sources))
                    .q(CallbackDispatcher(viewModel, 2), DetailsErrorConsumer.INSTANCE, Actions.EMPTY)
                // The resulting disposable is kept in the view model's disposables, and refreshing
                // is set to true after the load has been set up.
                viewModel.disposables.add(disposable)
                Presenter.update(viewModel.refreshing, true)
            }
            // Kind 10 asks the empty state to reload.
            10 -> (target as EmptyState).reload()
            else -> {
                // Any other kind releases the pending search request if there is one, and does
                // nothing otherwise.
                val request = (target as SearchPresenter).pendingRequest
                if (request != null) {
                    DisposableUtils.release(request)
                }
            }
        }
    }

    override fun apply(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val items = value as List<*>
                // Kind 0 creates one completable per transaction; each resolves the wallet and
                // refreshes it through EventDispatcher kind 0. An empty list gives the empty
                // observable instead of an empty merge.
                val sources = items.map { item ->
                    val addressSource = target as AddressSource
                    val wallets = addressSource.repository.walletFor(item as TransactionInfo)
                    val dispatcher = EventDispatcher(addressSource, 0)
                    CompletableFlatMapSource(wallets, dispatcher)
                }
                return if (sources.isEmpty()) Observables.EMPTY else MergedCompletable(sources)
            }
            1 -> {
                val enabled = value as Boolean
                val feeProvider = target as FeeProvider
                // Kind 1: both branches read the fee settings stream. Enabled maps with
                // EnabledFeeMapper and continues with TokenInsertAdapter kind 2; disabled maps
                // with DisabledFeeMapper and continues with WalletLambdas kind 1.
                return if (enabled) {
                    FlatMapSource(
                        StreamAdapter(feeProvider.feeSettings.stream()).i(EnabledFeeMapper.INSTANCE),
                        TokenInsertAdapter(feeProvider, 2)
                    )
                } else {
                    FlatMapSource(
                        StreamAdapter(feeProvider.feeSettings.stream()).i(DisabledFeeMapper.INSTANCE),
                        WalletLambdas(feeProvider, 1)
                    )
                }
            }
            5 -> {
                val response = value as DataResponse
                // Kind 5 skips invalid transactions, those without a source or target, and any
                // missing a checked field; the memo alone may be absent and becomes an empty
                // string, and icons and the source name are passed on unchecked.
                val orders = ArrayList<Order>()
                for (transaction in response.transactions()) {
                    if (transaction.isValid()) {
                        val source = transaction.source()
                        if (source != null) {
                            val sourceCurrency = source.currency() ?: continue
                            val sourceAmount = source.amount() ?: continue
                            val sourceNetwork = source.network() ?: continue
                            val destination = transaction.target()
                            if (destination != null) {
                                val targetCurrency = destination.currency() ?: continue
                                val targetAmount = destination.amount() ?: continue
                                val targetNetwork = destination.network() ?: continue
                                val id = transaction.id() ?: continue
                                val createdAt = transaction.createdAt() ?: continue
                                val status = transaction.status() ?: continue
                                val address = transaction.address() ?: continue
                                val hash = transaction.hash() ?: continue
                                val memo = transaction.extra()?.memo() ?: ""
                                val orderSource = Order.OrderSource(
                                    sourceCurrency, sourceAmount, sourceNetwork, source.icon(), source.name()
                                )
                                val orderTarget = Order.OrderTarget(targetCurrency, targetAmount, targetNetwork, destination.icon())
                                // The status text is converted by OrderStatus.fromValue, and
                                // orders keep the order of the response.
                                val orderStatus = OrderStatus.fromValue(status)
                                orders.add(Order(orderSource, orderTarget, id, createdAt, orderStatus, address, hash, memo))
                            }
                        }
                    }
                }
                return orders
            }
            6 -> {
                val wrapper = value as EventWrapper<*>
                // Kind 6 folds the wrapper with EffectDispatcher kind 3 on the gateway and passes
                // DefaultValueFactory kind 1 as the second argument.
                val fallback = DefaultValueFactory(1)
                val gateway = target as TonDataGateway
                return wrapper.fold(EffectDispatcher(gateway, 3), fallback)
            }
            7 -> {
                val selectedIndex = value as Int
                // Kind 7 observes the paper relay and, for each emission, toggles the block at the
                // selected index through EventDispatcher kind 4.
                val paper = (target as PaperViewModel).state.paper
                val stream = RelayExtensions.asStream(paper, paper)
                return StreamAdapter(stream).i(EventDispatcher(selectedIndex, 4))
            }
            8 -> {
                val selectedFilter = value as SwapFilter
                // Kind 8 pairs the chosen filter with each accounts emission through
                // EventDispatcher kind 5.
                val accounts = (target as FilterViewModel).accountsRelay
                return RelayStreams.observe(accounts, accounts).i(EventDispatcher(selectedFilter, 5))
            }
            11 -> {
                val price = value as Price
                // Kind 11 pairs the token held as target with the emitted price.
                val token = target as Token
                return PricedToken(token, price)
            }
            else -> {
                // Every other kind maps the TransferRecord items one to one, keeping their order.
                val txItems = value as List<*>
                val mapper = (target as TxViewModelMapper).mapper
                val mapped = ArrayList<Any?>(txItems.size)
                for (item in txItems) {
                    mapped.add(mapper.map(item as TransferRecord))
                }
                return mapped
            }
        }
    }
}

/*
 * Dispatches on a numeric code, with several constructors that fix the code and the target.
 * Analytics tracking uses an AnalyticsEngine target, the decimal-length constructor replaces obj
 * with a DecimalFormat, and resolve delegates to a Resolver held in obj. apply maps values into
 * states, lists or reactive sources, while accept pushes results into LiveData, relays or view
 * model methods. Because obj is mutable and cast on every use, its current type must match
 * whichever member is called.
 */
package app.dispatch

import android.util.Log
import app.address.UniqueAddress
import app.analytics.AnalyticsEngine
import app.alerts.AnalyticsEvent
import app.assets.details.AssetDetailsViewModel
import app.assets.items.AssetItemMapper
import app.assets.mapper.AssetMapper
import app.wallet.token.AssetInfo
import app.assets.records.AssetRecord
import app.balance.StateFunction
import app.chain.ChainWallet
import app.common.Optional
import app.common.SwapState
import app.buy2.ExchangeViewModel
import app.exchange.params.AssetParams
import app.items.ItemsViewModel
import app.livedata.sendEvent
import app.livedata.setState
import app.loader.LoaderMapper
import app.navigation.OpenWebView
import app.picker.PickerViewModel
import app.picker.model.PickerOption
import portfolio.PortfolioViewModel
import app.price.PriceInfo
import app.price.PriceSpread
import app.swap.model.RateType
import app.price.source.PriceSource
import app.request.RequestSessionPresenter
import app.request.RequestStatus
import app.walletconnect.sessionrequest.RequestViewState
import app.request.items.RequestFooterItem
import app.request.items.RequestHeaderItem
import app.request.items.RequestMessageItem
import app.request.model.RequestResponse
import app.resolve.DescriptorResolver
import app.resolve.impl.Resolver
import app.resolve.model.Descriptor
import app.resolve.result.ResolvedValue
import app.rx.completable.ActionCompletable
import func.ThrowingConsumer
import func.ThrowingFunction
import app.rx.operators.MappedObservable
import app.rx.observable.ObservableFromSingle
import outlines.RelayObservables
import app.rx.single.RelaySingles
import app.socket.SInt
import app.socket.SocketInteractor
import app.swap.SwapScreen
import app.swap3.StatePairCombiner
import app.swap3.WalletStateHolder
import app.timer.RefreshTimerViewModel
import app.transactions.TransactionsRepository
import wallet.Wallet
import app.wallet.core.Walletx
import app.wallet.details.WalletDetailsViewModel
import app.wallet.imported.ImportedWallet
import app.wallet.imported.WatchWallet
import app.wallet.summary.WalletSummary
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

class ExchangeDelegate : ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?>, DescriptorResolver {
    val fn: Int
    /**
     * Stays null after the no-argument constructor until it is assigned, and resolve throws until
     * then.
     */
    var obj: Any? = null

    constructor() {
        fn = 6
    }

    constructor(obj: Any?, fn: Int) {
        this.fn = fn
        this.obj = obj
    }

    /**
     * trackExchangeClick and trackTransactionCreated cast obj to AnalyticsEngine, so they need
     * this constructor or the general one given an engine.
     */
    constructor(analytics: AnalyticsEngine) {
        fn = 4
        obj = analytics
    }

    constructor(decimalLength: Int) {
        fn = 19
        setDecimalLength(decimalLength)
    }

    fun trackExchangeClick() {
        (obj as AnalyticsEngine).tracker.track(AnalyticsEvent("exchange_cex_click_exchange"))
    }

    override fun accept(t: Any?) {
        when (fn) {
            1 -> {
                val list = t as List<*>
                setState((obj as ItemsViewModel).items, list)
            }
            3 -> {
                val option = t as PickerOption
                (obj as PickerViewModel).selectedItem.accept(Optional(option))
            }
            9 -> {
                val wallet = t as RequestResponse?
                val presenter = obj as RequestSessionPresenter
                val requestViewStateLiveData = presenter.requestViewStateLiveData
                // A null response throws NullPointerException here, before any item is built.
                val response = wallet!!
                val factory = presenter.itemFactory
                // Item order is fixed: title, token-in, optional USD-in, token-out, optional
                // USD-out, a message for Details responses only, then the close footer.
                val list = arrayListOf<Any>()
                val resourceProvider = factory.resourceProvider
                list.add(
                    RequestHeaderItem.Title(
                        resourceProvider.getString(
                            R.string.request_modal_title
                        )
                    )
                )
                list.add(factory.createRequestInTokenItem(true))
                // The USD rows are added only when the factory returns non-null.
                factory.createRequestInUsdItem(response, true)?.let(list::add)
                list.add(factory.createRequestToTokenItem(true))
                factory.createRequestToUsdItem(true)?.let(list::add)
                if (response is RequestResponse.Details) {
                    list.add(RequestMessageItem(response.message))
                }
                list.add(RequestFooterItem(resourceProvider.getString(R.string.common_close)))
                setState(
                    requestViewStateLiveData,
                    RequestViewState(
                        list,
                        RequestStatus.Success
                    )
                )
            }
            11 -> {
                val state = t as SwapState?
                val swapState = (obj as ExchangeViewModel).swapState
                // A null state throws rather than clearing swapState.
                setState(swapState, state!!)
            }
            12 -> setState((obj as LoaderMapper).isLoading, true)
            14 -> {
                val error = t as Throwable
                val holder = obj as WalletStateHolder
                holder.publish(holder.loadState, error, false)
            }
            16 -> {
                val url = t as String
                // Blank URLs, including whitespace-only ones, are dropped without navigating or
                // touching showKeyboard.
                if (!url.isBlank()) {
                    with(obj as UniqueAddress) {
                        sendEvent(navigationEvents, OpenWebView(url))
                        showKeyboard = true
                    }
                }
            }
            18 -> {
                val seconds = t as Long
                // remaining counts down from 30 to 1: seconds 45 gives 15, and seconds 60 gives
                // 30.
                val remaining = 30L - seconds % 30L
                val viewModel = obj as RefreshTimerViewModel
                // Refreshes on each full 30-second boundary except the first tick, so seconds 30
                // and 60 refresh but 0 does not.
                if (remaining == 30L && seconds >= 30L) {
                    viewModel.refresh()
                }
                sendEvent(viewModel.secondsLeft, remaining)
            }
            else -> {
                val wallet = t as Wallet
                val viewModel = obj as WalletDetailsViewModel
                // ChainWallet is tested first; a wallet of any other type than the three listed
                // sends nothing.
                if (wallet is ChainWallet) {
                    sendEvent(viewModel.chainAddress, wallet.address())
                } else if (wallet is ImportedWallet || wallet is WatchWallet) {
                    sendEvent(viewModel.importedAddress, wallet.address())
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        return when (fn) {
            0 -> {
                val switchMarketSubject = (obj as SwitchMarketPresenter).switchMarketSubject
                ObservableFromSingle(
                    RelaySingles.first(switchMarketSubject, switchMarketSubject)
                )
            }
            5 -> {
                val assetId = t as String
                (obj as AssetDetailsViewModel).assetsRepository.observeAssets().o(AssetMapper(assetId, 3))
            }
            7 -> {
                val walletId = t as String
                Log.d("socket_interactor", "walletId is: $walletId")
                val interactor = obj as SocketInteractor
                ActionCompletable(SInt(interactor, walletId))
            }
            8 -> {
                val holder = (obj as PortfolioViewModel).walletState
                val selectedWallet = holder.selectedWallet
                val walletSource = RelayObservables.observe(selectedWallet, selectedWallet)
                val selectedAsset = holder.selectedAsset
                // Single.zip emits once, after both the selected-wallet and selected-asset sources
                // have produced a value; it pairs them with StatePairCombiner before StateFunction
                // maps the result.
                val combined = Single.zip(
                    walletSource,
                    RelayObservables.observe(selectedAsset, selectedAsset),
                    StatePairCombiner.instance
                )
                MappedObservable(combined, StateFunction(holder, 15))
            }
            10 -> {
                val walletOpt = t as Optional<*>
                val core = (obj as TransactionsRepository).core
                // An empty Optional throws here, and findOne runs on the IO dispatcher only when
                // the Single is subscribed.
                val wallet = walletOpt.value!! as Walletx
                rxSingle(Dispatchers.IO) {
                    core.findOne(wallet)
                }
            }
            13 -> {
                val price = t as PriceInfo
                // A null source throws when the PriceSpread is built.
                val source = obj as PriceSource?
                PriceSpread(source!!, price)
            }
            15 -> {
                val entities = t as List<*>
                // Yields an empty Optional when the list is empty or no record id equals obj,
                // which must be a String.
                Optional(entities.firstOrNull { (it as AssetRecord).id == obj as String })
            }
            17 -> (obj as AssetItemMapper).map(t as AssetInfo)
            20 -> {
                val interactor = (obj as SwapScreen).interactor
                (t as List<*>).map {
                    interactor.buildWalletLite(it as WalletSummary)
                }
            }
            else -> (t as List<*>).first { (it as Wallet).id() == (obj as AssetInfo).parentWalletId }
        }
    }

    fun trackTransactionCreated(
        assetParamsFrom: AssetParams,
        assetParamsTo: AssetParams,
        amountFrom: String,
        amountUsd: String,
        rateType: RateType,
        hash: String,
        orderId: String
    ) {
        // Ordinal 1 maps to "float" and 2 to "fix"; any other ordinal, including 0, sends an empty
        // string.
        val rate = when (rateType.ordinal) {
            1 -> "float"
            2 -> "fix"
            else -> ""
        }
        // linkedMapOf keeps insertion order, so the parameters reach the tracker in the order
        // listed.
        val params = linkedMapOf(
            "asset_from" to assetParamsFrom.asset,
            "asset_to" to assetParamsTo.asset,
            "chain_from" to assetParamsFrom.chain,
            "chain_to" to assetParamsTo.chain,
            "amount_from" to amountFrom,
            "amount_usd" to amountUsd,
            "rete_type" to rate,
            "hash" to hash,
            "trans_id" to orderId
        )
        (obj as AnalyticsEngine).tracker.track(AnalyticsEvent("exchange_cex_tx_created", params))
    }

    override fun resolve(descriptor: Descriptor): ResolvedValue {
        // A null obj throws UninitializedPropertyAccessException, while a non-null obj of another
        // type throws ClassCastException instead.
        val resolver = obj as Resolver?
            ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
        return resolver.resolve(descriptor)
    }

    fun setDecimalLength(decimalLength: Int) {
        val requiredDecimalSymbols = StringBuffer()
        // For decimalLength 3 this builds ".000"; a length of zero or less adds no fraction part,
        // giving "###,###,###,##0".
        for (i in 0 until decimalLength) {
            if (i == 0) {
                requiredDecimalSymbols.append(".")
            }
            requiredDecimalSymbols.append("0")
        }
        // Replaces whatever obj held, so an instance used for formatting cannot serve another
        // target at the same time.
        obj = DecimalFormat("###,###,###,##0$requiredDecimalSymbols")
    }

}

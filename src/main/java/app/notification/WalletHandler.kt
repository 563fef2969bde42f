/*
 * Runs Rx callbacks for many unrelated screens from one class. The constructor stores an owner
 * object and an integer marker, and single-argument apply, accept and toString each switch on
 * marker and cast owner to the type that branch expects, so a marker must be paired with its
 * matching owner type or the cast throws ClassCastException. Single-argument apply builds or maps
 * reactive values, and accept pushes results into relays or view-model state. The two-argument
 * apply filters wallet list items by search text without looking at marker. Marker 0 with a
 * byte-array owner makes toString an encoder of those bytes.
 */
package app.notification

import alertmodel.BalanceAlert
import metrics.Analytics
import assets.AssetDetailsViewModel
import assets.AssetLoader
import balance.BalanceViewModel
import bytes.ByteArrays
import chains.FlatMapSingle
import telvator.TelvaTorViewModel
import common.OptionalValue
import common.StoredValue
import confirm.ConfirmViewModel
import dashboard.DashboardController
import details.DetailsPresenter
import app.rx.disposables.DisposableUtils
import encoding.ByteEncoder
import app.errors2.ConnectionError
import app.errors2.TimeoutError
import exchange.BrareNiaTitle
import exchange.BrareNiaType
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import app.alerts.data.BalanceAlertGateway
import history.HistoryViewModel
import app.market.HomeViewModel
import home.WalletsZipper
import info.InfoViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.rxSingle
import logging.LogLevel
import mappers.ListMapper
import maybes.SingleFromMaybe
import operators.FirstSingle
import outlines.RelayObservables
import placeholders.MessageItem
import providers.ProviderSelectorInfo
import providerselect.ProviderSelectorViewModel
import relay.Relays
import send.AmountFeeCombiner
import send.FeeRequestMapper
import send.FeeResultCheck
import send.SendTransactionBuilder
import send.SendViewModel
import state.StateController
import relay.ValueRelay
import app.swap3.SwapController
import toasts.ShowMessage
import wallet.Wallet
import walletdata.WalletData
import walletdetails.WalletDetailsViewModel
import walletitems.WalletListItem
import walletlist.WalletListViewModel

/** Rx callbacks shared by several screens; [marker] selects the behaviour.  */
class WalletHandler(owner: Any?, marker: Int) : ThrowingFunction<Any?, Any?>,
    ThrowingBiFunction<Any?, Any?, Any?>, ThrowingConsumer<Any?> {
    /**
     * Mutable and public, so reassigning it after construction sends every later call on this
     * instance to a different branch.
     */
    @JvmField
    var marker: Int = marker

    /**
     * Every branch casts this to its own type: a byte array for marker 0, a LogLevel for the
     * logging methods, a view model or controller elsewhere.
     */
    @JvmField
    val owner: Any? = owner

    /** Holds the little-endian bytes of [value].  */
    constructor(value: Long) : this(
        byteArrayOf(
            value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte(),
            (value shr 32).toByte(), (value shr 40).toByte(), (value shr 48).toByte(), (value shr 56).toByte()
        ),
        0
    )

    constructor(analytics: Analytics) : this(analytics, 4)

    /**
     * Builds a logging instance whose owner is LogLevel.NONE, the level that isEnabled compares
     * each requested level against.
     */
    constructor() : this(LogLevel.NONE, 5)

    @Throws(Throwable::class)
    override fun apply(o: Any?): Any? {
        when (marker) {
            7 -> {
                val list = o as List<*>
                return (owner as ListMapper).map(list)
            }

            // Marker 8 wraps the view model's current asset in SingleFromMaybe and flat-maps it
            // through an AssetLoader that holds both the incoming optional and the view model.
            8 -> {
                val getAsset = o as OptionalValue<*>
                val viewModel = owner as AssetDetailsViewModel
                val asset = viewModel.assetSource.current()
                val assetSingle = SingleFromMaybe(asset)
                val loader = AssetLoader(getAsset, viewModel)
                return FlatMapSingle(assetSingle, loader)
            }

            // Marker 10 bridges the suspending loadWallet into a Single; rxSingle starts the
            // coroutine on subscription, not when apply returns.
            10 -> {
                val walletOpt = o as OptionalValue<*>
                val controller = owner as SwapController
                return rxSingle { controller.loadWallet(walletOpt) }
            }

            // Marker 12 ignores its input. It zips the fiat-currency stream, observed on the
            // settings scheduler, with the wallets-state stream through WalletsZipper, each
            // wrapped in FirstSingle, and flat-maps the result into a WalletAction with marker 11.
            12 -> {
                val viewModel = owner as HomeViewModel
                val fiat = Relays.observe(viewModel.environment.fiatCurrency)
                    .x(viewModel.environment.settings.scheduler())
                val fiatSingle = FirstSingle(fiat)
                val walletsState = viewModel.walletsState
                val walletsObservable = RelayObservables.observe(walletsState, walletsState)
                val zipped = Single.zip(fiatSingle, FirstSingle(walletsObservable), WalletsZipper)
                val action = WalletAction(viewModel, 11)
                return FlatMapSingle(zipped, action)
            }

            // Marker 16 maps a raw list into history items with the view model's item mapper.
            16 -> {
                val list = o as List<*>
                val mapper = (owner as HistoryViewModel).itemMapper
                return mapper.map(list)
            }

            // Marker 17 combines the latest amount and fee streams with AmountFeeCombiner, runs
            // them through FeeRequestMapper and FeeResultCheck, and flat-maps the resulting Single
            // into a SendTransactionBuilder for the given wallet.
            17 -> {
                val wallet = o as Wallet
                val viewModel = owner as SendViewModel
                val fees = Observable.combineLatest(
                    viewModel.amountSource.observe(),
                    viewModel.feeSource.observeFee(),
                    AmountFeeCombiner
                ).F(300L, TimeUnit.MILLISECONDS).u(FeeRequestMapper(viewModel)).p(FeeResultCheck)
                val feeSingle = FirstSingle(fees)
                val builder = SendTransactionBuilder(viewModel, wallet)
                return FlatMapSingle(feeSingle, builder)
            }

            else -> {
                // Every marker not matched above treats owner as a BalanceViewModel and returns
                // its balance stream wrapped in FirstSingle.
                val balance = (owner as BalanceViewModel).balanceSource.observe()
                return FirstSingle(balance)
            }
        }
    }

    /** Filters wallet items by [o] (the search text); shows a message item when nothing matches.  */
    @Throws(Throwable::class)
    override fun apply(o: Any?, o1: Any?): Any? {
        val search = o as String
        // An empty search returns this second argument unchanged, null included; a non-empty
        // search requires a non-null list.
        var list = o1 as List<*>?
        if (search.length != 0) {
            var items: List<*> = list!!
            val viewModel = owner as WalletListViewModel
            if (search.length != 0) {
                val filtered = ArrayList<Any?>()
                for (element in items) {
                    // While a search is active, elements that are not WalletListItem and items
                    // with a null asset are always dropped; name or symbol must contain the text,
                    // ignoring case.
                    if (element is WalletListItem) {
                        val asset = element.asset
                        if (asset != null && (asset.name.contains(search, ignoreCase = true) ||
                                    asset.symbol.contains(search, ignoreCase = true))
                        ) {
                            filtered.add(element)
                        }
                    }
                }
                items = filtered
            }
            // With no matches the result is a one-element list holding a MessageItem, so the
            // screen shows text instead of nothing; e.g. search "xyz" over items named Bitcoin/BTC
            // yields only that message.
            list = if (items.isEmpty()) null else items
            if (list == null) {
                list = listOf(MessageItem(viewModel.resources.getString(2131952292)))
            }
        }
        return list
    }

    /**
     * Delegates to log at DEBUG level, which only proceeds past isEnabled.
     */
    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    @Throws(Throwable::class)
    override fun accept(o: Any?) {
        val owner = this.owner
        when (marker) {
            // Marker 1 sends a ShowMessage only when the optional carries a non-null string;
            // otherwise nothing is sent.
            1 -> {
                val value = o as OptionalValue<*>
                val message = value.value as String?
                if (message != null) {
                    Relays.send((owner as InfoViewModel).messages, ShowMessage(message))
                }
                return
            }

            // Marker 3 disposes the search and rates subscriptions before publishing the new
            // title. CRYPTO gets one string resource and every other type gets another.
            3 -> {
                val brareNiaType = o as BrareNiaType
                val viewModel = owner as TelvaTorViewModel
                DisposableUtils.dispose(viewModel.searchDisposable)
                DisposableUtils.dispose(viewModel.ratesDisposable)
                val resources = viewModel.resources
                val title = if (brareNiaType == BrareNiaType.CRYPTO) {
                    resources.getString(2131952068)
                } else {
                    resources.getString(2131952184)
                }
                val selectorTitle = BrareNiaTitle(brareNiaType, title)
                Relays.send(viewModel.selectorTitle, selectorTitle)
                return
            }

            // Marker 6 handles confirmation errors and clears loading first for every error. A
            // ConnectionError is reported through completed with retry turned off. A TimeoutError
            // and any other error each open the error dialog with their own string resource and
            // then reset the view model state.
            6 -> {
                val e = o as Throwable
                val viewModel = owner as ConfirmViewModel
                Relays.send(viewModel.loading, false)
                if (e is ConnectionError) {
                    Relays.offer(viewModel.completed, true)
                    Relays.send(viewModel.retryAvailable, false)
                } else {
                    val isTimeout = e is TimeoutError
                    val errorDialog = viewModel.errorDialog
                    if (isTimeout) {
                        Relays.send(errorDialog, Pair(true, 2131951643))
                        ConfirmViewModel.resetState(viewModel)
                    } else {
                        Relays.send(errorDialog, Pair(true, 2131951648))
                        ConfirmViewModel.resetState(viewModel)
                    }
                }
                return
            }

            // Marker 9 appends the alert to the stored list and writes the whole list back under
            // the same key; when nothing is stored yet under balance_alerts, the alert is not
            // saved.
            9 -> {
                val addedAlert = o as BalanceAlert
                val storage = (owner as BalanceAlertGateway).storage
                val alerts = storage.get("balance_alerts")
                if (alerts != null) {
                    val updated = alerts.toMutableList()
                    updated.add(addedAlert)
                    storage.entry("balance_alerts").setValue(StoredValue.Present(updated))
                }
                return
            }

            11 -> {
                (owner as DetailsPresenter).clicked = true
                return
            }

            // Marker 13 ignores its input and calls StateController.update with a null error and
            // true; WalletTransformer's marker 11 makes the matching call with the error and
            // false.
            13 -> {
                val controller = owner as DashboardController
                StateController.update(controller, controller.state as ValueRelay<*>, null, true, 6)
                return
            }

            // Marker 14 forwards the chosen provider info to the view model's selection.
            14 -> {
                val providerSelectorInfo = o as ProviderSelectorInfo
                (owner as ProviderSelectorViewModel).selection.select(providerSelectorInfo)
                return
            }

            else -> {
                // Any other marker expects WalletData and stores it in the details view model's
                // relay.
                val walletData = o as WalletData
                Relays.update((owner as WalletDetailsViewModel).walletData, walletData)
                return
            }
        }
    }

    /**
     * Enum compareTo uses declaration order, so a level is enabled when the owner's level is
     * declared at or before it.
     */
    fun isEnabled(level: LogLevel): Boolean {
        return (owner as LogLevel).compareTo(level) <= 0
    }

    fun log(level: LogLevel, msg: String) {
        if (isEnabled(level)) {
        }
    }

    override fun toString(): String {
        return when (marker) {
            0 -> {
                // For example, the Long constructor turns 0x0102L into [2, 1, 0, 0, 0, 0, 0, 0],
                // lowest byte first, and this encodes all eight bytes, since take is given the
                // full length.
                val bytes = owner as ByteArray
                ByteEncoder.encode(ByteArrays.take(bytes.size, bytes))
            }

            else -> super.toString()
        }
    }
}

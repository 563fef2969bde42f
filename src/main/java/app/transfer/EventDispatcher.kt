/*
 * Performs one of several small callbacks, chosen by the integer kind fixed at construction, and
 * casts target to whatever that callback acts on. The one-argument apply builds stream steps: a
 * wallet refresh, a fee load, toggling a paper block, a per-second countdown and amount
 * formatting. accept performs side effects: it opens URLs, publishes wallet lists and forwards
 * edit results. The two-argument apply and the insets callback ignore kind. The conversion-success
 * callback turns non-organic attribution data into a campaign analytics event. Both kind and
 * target are vals, so each instance always performs the same operation.
 */
package app.transfer

import android.util.Log
import android.view.View
import com.appsflyer.AppsFlyerConversionListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import app.alerts.edit.AlertEditPresenter
import app.alerts.model.EditResult
import send.model.AmountModel
import app.analytics.AnalyticsRouter
import app.alerts.AnalyticsEvent
import app.dapp.session.BaseAssetsPresenter
import base.BasePresenter
import app.blockchain.TxRecord
import app.telvator.WalletAssetPresenter
import assets.Asset
import app.send.CredentialResourceHolder
import app.evm.EvmWallet
import app.buy2.ExchangeViewModel
import app.fees.FeeProvider
import app.filters.SwapFilter
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import app.wallet10.TxViewModelMapper
import app.items.WalletItem
import app.home.ui.MainPm
import app.navigation.OpenUrlCommand
import wallet.paper.PaperState
import app.paper.WalletBlock
import app.api.pay.PayApi
import presentation.Presenter
import app.preview.PreviewHolder
import app.rx.completable.CompletableAdapter
import app.rx.completable.Observables
import sources.FlatMapSource
import ui.elneren.send.WpSendViewModel
import common.EventWrapper
import text.StringUtils
import app.ui.effects.ViewSupplier
import app.rx.combine.BigDecimalUtils
import wallet.Wallet

// One class for many callbacks: `kind` selects which one this instance performs on `target`.
class EventDispatcher : ThrowingFunction, ThrowingBiFunction, ThrowingConsumer, AppsFlyerConversionListener, u0.B_2 {
    /**
     * Selects the branch in apply and accept; any value without its own branch falls to that
     * method's else case.
     */
    val kind: Int
    /**
     * If kind and target do not match, the cast fails with a ClassCastException when the callback
     * runs, not when the instance is constructed.
     */
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind; this.target = target
    }

    constructor() {
        this.kind = 10; this.target = HashMap<Any, Any?>(); HashMap<Any, Any?>()
    }


    /**
     * Used as the attribution listener, because onConversionDataSuccess casts target to
     * AnalyticsRouter.
     */
    constructor(analytics: AnalyticsRouter) {
        kind = 9
        target = analytics
    }

    /**
     * Ignores kind: both arguments must be lists, and target must be a ViewSupplier, which
     * combines them.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        val list = first as List<*>
        val otherList = second as List<*>
        return (target as ViewSupplier).combine(list, otherList)
    }

    override fun apply(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val wallet = value as EvmWallet
                // Kind 0 refreshes the wallet through the address source's repository and wraps
                // the result in a CompletableAdapter; StreamDispatcher kind 0 creates these
                // instances, one for each transaction.
                val refresh = (this.target as AddressSource).repository.refresh(wallet)
                return CompletableAdapter(refresh)
            }

            1 -> {
                val holder = value as PreviewHolder
                // Kind 1 loads fees for the id of the previewed asset.
                return (this.target as FeeProvider).feeRepository.load(holder.asset.id)
            }

            2 -> {
                val str: String = value as String
                return (this.target as PayApi).lookup(str)
            }

            4 -> {
                val wrapper = value as EventWrapper<*>
                // Kind 4: target is the index of the block to toggle; an empty wrapper changes
                // nothing and is returned as it is.
                if (wrapper.hasValue) {
                    val data: Any? = wrapper.value
                    val paper = data as PaperState
                    // Copies the items into a mutable list so that one element can be replaced;
                    // e.g. with index 2 and block 2 collapsed, block 2 becomes expanded and every
                    // other block keeps its state.
                    val list = (paper.items() as Collection<WalletBlock>).toMutableList()
                    val index: Int = this.target as Int
                    list[index] = WalletBlock.withExpanded(list[index], !list[index].expanded)
                    // The edited copy is stored back as cachedItems, and the same wrapper object
                    // is returned, holding the mutated paper state.
                    paper.cachedItems = list
                }
                return wrapper
            }

            5 -> {
                val items = value as List<*>
                // Kind 5 pairs the filter held as target (first) with the emitted list (second).
                return Pair((this.target as SwapFilter), items)
            }

            6 -> {
                // Kind 6: a null value throws here; true runs the mark-as-read action, and false
                // returns the empty observable.
                val needMarkAsRead: Any = value!!
                return if (needMarkAsRead as Boolean) {
                    (this.target as BaseAssetsPresenter).markAsReadAction().invoke()
                } else Observables.EMPTY
            }

            8 -> {
                // Kind 8 builds a one-second interval stream; the cooldown from value and the
                // credential holder are handed to TaskDispatcher kind 3.
                val cooldown = value as Long
                return io.reactivex.rxjava3.core.Observable.interval(1L, TimeUnit.SECONDS).x(io.reactivex.rxjava3.core.Observable.just(0L))
                    .u(TaskDispatcher(3, cooldown, (this.target as CredentialResourceHolder)))
            }

            12 -> {
                val assets = value as List<*>
                // Kind 12: firstOrNull yields null on an empty list, and the cast to non-null
                // Asset then throws, so the list must contain at least one asset.
                val first = assets.firstOrNull() as Asset
                val viewModel: WpSendViewModel = this.target as WpSendViewModel
                val source = viewModel.assetRepository.loadAsset(first.id)
                val dispatcher: TaskDispatcher =
                    TaskDispatcher(4, viewModel, first)
                // Loads the first asset by its id, then continues with TaskDispatcher kind 4,
                // which holds the view model and that asset.
                return FlatMapSource(source, dispatcher)
            }
            // Kind 14 ignores value and emits the wallet held as target.
            14 -> return io.reactivex.rxjava3.core.Single.just((this.target as Wallet))
            15 -> {
                val amount = value as BigDecimal
                val base: BigDecimal = this.target as BigDecimal
                // Kind 15: target is the base amount and value is the new amount; both are
                // formatted and then passed on together with their raw values.
                return AmountModel(BigDecimalUtils.formatSigned(base,false,5), BigDecimalUtils.formatScaled(amount,0,5),base,amount)
            }
            else -> {
                // Any other kind maps each TxRecord through the target's mapper, keeping the input
                // order and size.
                val records = (value as List<*>)
                val mapped = ArrayList<Any?>(records.size)
                for (record in records) {
                    mapped.add((this.target as TxViewModelMapper).mapper.map(record as TxRecord))
                }
                return mapped
            }
        }
    }

    /**
     * Ignores kind: copies three values read from the insets onto the bar held as target, calls
     * its f, and returns the same insets object it received.
     */
    override fun a(view: View, insets: u0.j0_2): u0.j0_2 {
        val inset = insets.a()
        val snackbar = target as BaseTransientBottomBar<*>
        snackbar.l = inset
        snackbar.m = insets.b()
        snackbar.n = insets.c()
        snackbar.f()
        return insets
    }

    override fun accept(value: Any?) {
        when (kind) {
            7 -> {
                val url = value as String
                // Kind 7 drops blank URLs, so only non-blank ones are sent as an OpenUrlCommand.
                if (!StringUtils.isBlank(url)) {
                    Presenter.dispatch((target as ExchangeViewModel).commands, OpenUrlCommand(url))
                }
            }
            11 -> {
                val items = value as List<*>
                val relay = (target as MainPm).walletsRelay
                // Kind 11 keeps only WalletItem entries, then only those with a non-null wallet,
                // in order; e.g. [header, item(w1), item(null)] publishes [w1]. An empty result is
                // still published.
                val walletItems = ArrayList<WalletItem>()
                for (item in items) {
                    if (item is WalletItem) {
                        walletItems.add(item)
                    }
                }
                val wallets = ArrayList<Wallet>()
                for (walletItem in walletItems) {
                    val wallet = walletItem.wallet
                    if (wallet != null) {
                        wallets.add(wallet)
                    }
                }
                relay.accept(wallets)
            }

            16 -> {
                // Kind 16 forwards the edit result to the presenter's results relay.
                val result = value as EditResult
                (target as AlertEditPresenter).results.accept(result)
            }

            else -> {
                // Every other kind ignores value and resets the asset presenter's state.
                BasePresenter.reset((this.target as WalletAssetPresenter).state)
            }
        }
    }

    /**
     * Left empty: of the attribution callbacks, only conversion success produces any output.
     */
    override fun onAppOpenAttribution(map: Map<String, String>?) {

    }

    override fun onAttributionFailure(error: String?) {

    }

    override fun onConversionDataFail(error: String?) {

    }

    override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>?) {
        // The map must not be null; every key and value is logged before the install is
        // classified.
        for (key in conversionDataMap!!.keys) {
            Log.d(
                "appsflyer_conversion",
                "Conversion attribute: " + key + " = " + conversionDataMap[key]
            )
        }
        val status = conversionDataMap["af_status"]
        if (status != null) {
            val statusText = status.toString()
            // Only the exact status Non-organic sends an event; any other status is logged as
            // organic, and a missing status skips both.
            if (statusText == "Non-organic") {
                Log.d("appsflyer_conversion", "Conversion: This is an not-organic install.")
                // LinkedHashMap keeps insertion order, so medium comes first, followed by
                // whichever optional fields are present; absent keys are left out rather than sent
                // as null.
                val params = LinkedHashMap<String, Any>()
                params["medium"] = "appsflyer"
                val mediaSource = conversionDataMap["media_source"]
                if (mediaSource != null) {
                    params["source"] = mediaSource
                }
                val campaign = conversionDataMap["campaign"]
                if (campaign != null) {
                    params["campaign"] = campaign
                }
                val isFirstLaunch = conversionDataMap["is_first_launch"]
                if (isFirstLaunch != null) {
                    params["is_first_launch"] = isFirstLaunch
                }
                val subId = conversionDataMap["af_sub1"]
                if (subId != null) {
                    params["af_sub1"] = subId
                }
                val deepLinkValue = conversionDataMap["deep_link_value"]
                if (deepLinkValue != null) {
                    params["deep_link_value"] = deepLinkValue
                }
                // The event is dispatched to the AnalyticsRouter held as target, which the
                // single-argument constructor supplies.
                val event = AnalyticsEvent("campaign_details", params)
                (this.target as AnalyticsRouter).dispatch(event)
            } else {
                Log.d("appsflyer_conversion", "Conversion: This is an organic install.")
            }
        }
    }
}

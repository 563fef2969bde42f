/*
 * Routes callbacks and evaluator hooks to one untyped target, and the kind number picks which
 * branch of accept or apply runs and what the target and argument are cast to. A kind that matches
 * nothing in accept falls into its AboutAction branch, and one that matches nothing in apply falls
 * into its suggestion branch, so kind and target must agree. The four evaluator methods share one
 * pattern: derive a child context, let the Evaluator target work in it, then pass the result and
 * child back to the parent context.
 */
package app.rx.handlers

import androidx.lifecycle.viewModelScope
import app.assets.AssetInfo
import app.btc.transfer.OptionalSingles
import app.callbacks.AssetSyncCallback
import app.catalog.AssetCatalogSync
import common.EventWrapper
import common.LoadResult
import app.common.PushPermissionChoice
import app.deeplink.DeepLinkModel
import app.domain.EventRepository
import app.eval.ContextualFunction
import app.eval.EvalContext
import app.eval.Evaluator
import app.eval.ValueFactory
import app.events.AboutAction
import app.alerts.AnalyticsEvent
import app.events.EventPayload
import app.exchange2.Erc20SyncGateway
import app.handlers.SwitchHandler
import app.hints.HintWordModel
import app.interactors.AssetFallbackTask
import app.interactors.AssetSelectionInteractor
import app.links.LinkType
import app.home.ui.MainPm
import app.model.AssetEntry
import wallet.Wallet
import app.navigation.PermissionRequest
import app.navigation.PermissionType
import app.navigation.WalletActionRequest
import app.prices.AssetPriceModel
import app.prices.PriceResultMapper
import app.providers.ProviderItem
import app.providers.ProviderSelectorInfo
import app.providers.selector.ProviderSelectorViewModel
import app.push.PushState
import app.rates.RateViewModel
import app.records.AssetRecord
import relays.RelayUtils
import app.selection.AssetSelection
import app.selection.RatePair
import app.selection.SelectedAssets
import send.result.GetAllTxUseCase
import app.send2.ScanHandler
import app.settings.SettingsUpdate
import app.shared.WalletFallbackTask
import app.suggestions.SuggestionSource
import app.tracking.EventTracker
import app.util.AmountFormat
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.noone.androidwallet.ui.settings.about.AboutScreenViewModel
import java.net.URISyntaxException
import kotlinx.coroutines.launch

class SwitchCallback(
    val target: Any,
    val kind: Int,
) : ThrowingFunction, ContextualFunction, ThrowingConsumer {

    /**
     * With a null context the child is null too and complete is skipped, so the Evaluator runs
     * with no context at all.
     */
    override fun transform(value: Any?, context: EvalContext?): Any? {
        val child = context?.child()
        val result = (target as Evaluator).transform(value, child)
        context?.complete(result, child)
        return result
    }

    override fun accept(it: Any) {
        // Every kind not listed here, including kinds meant for apply, reaches the AboutAction
        // branch and its casts.
        when (kind) {
            3 -> {
                // Kind 3 ignores its argument and only records the confirm click through the
                // gateway's analytics tracker.
                val analytics = (target as Erc20SyncGateway).analytics
                val event = AnalyticsEvent("exchange_dex_click_confirm")
                (analytics.tracker as EventTracker).sink.track(event)
            }

            5 -> {
                val item = it as ProviderItem
                (target as GetAllTxUseCase).selectionRelay.accept(EventWrapper(item))
            }

            10 -> {
                val providerSelectorInfo = it as ProviderSelectorInfo
                (target as ProviderSelectorViewModel).selectorInfo.publish(providerSelectorInfo)
            }

            11 -> {
                // The argument pairs the current PushState (first) with the user's choice
                // (second). ENABLE and DISABLE push PushState.withEnabled of that state with true
                // or false, then log the matching allow or reject event.
                val pair = it as Pair<*, *>
                val choice = pair.second as PushPermissionChoice
                val pm = target as MainPm
                val state = pair.first
                when (choice) {
                    PushPermissionChoice.ENABLE -> {
                        pm.pushStateRelay.accept(PushState.withEnabled(state as PushState, true))
                        val pushAnalytics = pm.pushAnalytics
                        val event = AnalyticsEvent("push_request_allow")
                        (pushAnalytics.tracker as EventTracker).sink.track(event)
                    }

                    PushPermissionChoice.DISABLE -> {
                        pm.pushStateRelay.accept(PushState.withEnabled(state as PushState, false))
                        val pushAnalytics = pm.pushAnalytics
                        val event = AnalyticsEvent("push_request_reject")
                        (pushAnalytics.tracker as EventTracker).sink.track(event)
                    }

                    PushPermissionChoice.SYSTEM_NOTIFICATION_SETTINGS -> {
                        val pushSettings = pm.pushSettings
                        // Opens the system settings only once
                        if (!pushSettings.storage.wasSettingsOpened()) {
                            val request = PermissionRequest(
                                PermissionType.OPEN_NOTIFICATIONS_SETTINGS_PERMISSION,
                                null,
                                6
                            )
                            // The request is posted to the commands relay before the opened flag
                            // is stored. After that, later taps on this choice do nothing.
                            RelayUtils.post(pm.commands, request)
                            pushSettings.storage.setSettingsOpened(true)
                        }
                    }
                }
            }

            14 -> {
                val update = it as SettingsUpdate
                (target as BaseSettingsViewModel).settingsItems.update(update.items)
            }

            else -> {
                // Here the argument must be an AboutAction. FEEDBACK sends a new
                // WalletActionRequest to ratingCount, and SUPPORT opens the support link in a
                // coroutine on the view model's scope, so it is cancelled along with that scope.
                val action = it as AboutAction
                val viewModel = target as AboutScreenViewModel
                when (action) {
                    AboutAction.FEEDBACK -> viewModel.ratingCount.send(WalletActionRequest())
                    AboutAction.SUPPORT -> {
                        val linkType = LinkType.SUPPORT
                        viewModel.viewModelScope.launch { viewModel.openLink(linkType) }
                    }
                }
            }
        }
    }

    /**
     * The annotation lets Java callers catch URISyntaxException from apply. Kinds not listed below
     * fall into the suggestion branch at the end.
     */
    @Throws(URISyntaxException::class)
    override fun apply(it: Any): Any {
        return when (kind) {
            0 -> {
                val wrapper = it as EventWrapper<*>
                val walletLoader = (target as WalletLookup).walletLoader
                // The wrapper's value is asserted non-null, so an empty wrapper throws a
                // NullPointerException here instead of loading a wallet.
                val wallet = wrapper.value!!
                walletLoader.load((wallet as Wallet).id())
            }

            2 -> {
                // When the result carries no data, nothing is saved and the result itself is
                // handed on.
                val result = it as LoadResult<*>
                (result.data as List<AssetRecord>?)?.let { records ->
                    val sync = target as AssetCatalogSync
                    val store = sync.store
                    // Each record becomes an AssetEntry holding its first item (null when it has
                    // none) plus its whole item list; for example, items [a, b] give AssetEntry(a,
                    // [a, b]).
                    val entries = records.map { record -> AssetEntry(record.items.firstOrNull(), record.items) }
                    val saved = store.save(entries)
                    pn.i_2(saved, AssetSyncCallback(sync, 1)).k(SwitchHandler(result, 2))
                } ?: io.reactivex.rxjava3.core.Flowable.n(result)
            }

            4 -> {
                val wrapper = it as EventWrapper<*>
                // An absent rate yields the string "0". A present one fills the template's two
                // placeholders with the formatted from and to amounts, in that order.
                if (wrapper.isPresent) {
                    val rateFormatter = (target as RateViewModel).rateFormatter
                    val rate = wrapper.value!! as RatePair
                    val template = rateFormatter.context.getString(2131951840)
                    template.format(
                        AmountFormat.format(13, rate.amountFrom),
                        AmountFormat.format(13, rate.amountTo)
                    )
                } else {
                    "0"
                }
            }

            6 -> {
                val payload = it as EventPayload
                (target as EventRepository).store.handle(payload)
            }

            7 -> {
                // The argument is ignored, and the deep-link events relay is turned into an
                // observable source before it is handed on.
                val source = RelayUtils.observe((target as DeepLinkModel).events)
                sn.m_2(source)
            }

            8 -> {
                val selectedAssets = it as SelectedAssets
                val interactor = target as AssetSelectionInteractor
                val assetChoice = selectedAssets.asset
                // A present asset choice is applied by id, and an absent one runs
                // AssetFallbackTask instead. The wallet choice below is handled the same way with
                // WalletFallbackTask.
                val assetStep: io.reactivex.rxjava3.core.Completable = if (assetChoice.isPresent) {
                    interactor.applyAsset((assetChoice.value!! as AssetSelection).id, true)
                } else {
                    io.reactivex.rxjava3.core.Completable.fromAction(AssetFallbackTask(interactor, 0))
                }
                val walletChoice = selectedAssets.wallet
                val walletStep: io.reactivex.rxjava3.core.Completable = if (walletChoice.isPresent) {
                    val wallet = walletChoice.value!! as Wallet
                    interactor.walletRepository.select(wallet.id()).g(SwitchHandler(interactor, 14))
                } else {
                    io.reactivex.rxjava3.core.Completable.fromAction(WalletFallbackTask(interactor, 1))
                }
                // concatArray subscribes to the wallet step only after the asset step completes,
                // so the asset is applied first and an error there keeps the wallet step from
                // running.
                io.reactivex.rxjava3.core.Completable.concatArray(assetStep, walletStep)
            }

            9 -> {
                val hintWord = it as String
                val words = (target as HintWordModel).repository.wordSource.load()
                // Only the first emission of the word source is used, and an empty source ends in
                // an error rather than a value.
                words.firstOrError().map(SwitchHandler(hintWord, 15))
            }

            12 -> {
                val selectedAsset = it as EventWrapper<*>
                // A wrapper without a value takes the second path and yields
                // OptionalSingles.of(null) without asking the price repository.
                val asset = selectedAsset.value as AssetInfo?
                if (asset != null) {
                    (target as AssetPriceModel).priceRepository.load(asset).i(PriceResultMapper.INSTANCE)
                } else {
                    OptionalSingles.of(null)
                }
            }

            13 -> {
                val data = it as String
                val handler = target as ScanHandler
                val addressParser = handler.addressParser
                // The wallet is read from the wallet state at call time, so the same scanned text
                // can parse differently after the current wallet changes.
                val wallet = handler.walletState.current()
                addressParser.parse(wallet, data)
            }

            else -> {
                val s = it as String
                val list = (target as SuggestionSource).getAll()
                Pair(s, list)
            }
        }
    }

    override fun convert(value: Any?, context: EvalContext?): Any? {
        val child = context?.child()
        val result = (target as Evaluator).convert(value, child)
        context?.complete(result, child)
        return result
    }

    /**
     * combine follows the same child-context pattern as transform and passes both operands to the
     * Evaluator as given.
     */
    override fun combine(first: Any?, second: Any?, context: EvalContext?): Any? {
        val child = context?.child()
        val result = (target as Evaluator).combine(first, second, child)
        context?.complete(result, child)
        return result
    }

    fun create(context: EvalContext?, flag: Boolean): Any? {
        val child = context?.child()
        val evaluator = target as Evaluator
        // Intercepting contexts route the created value through the interceptor
        val result = if (child != null && child.intercepted) {
            val interceptor = evaluator.interceptor as SwitchHandler
            // Arguments are evaluated in order, so the snapshot is taken before create runs and
            // the interceptor receives the child's state from before creation alongside the new
            // value.
            val snapshot = SwitchHandler.snapshot(child)
            interceptor.intercept(
                (interceptor.captured as ValueFactory).create(child, flag),
                child,
                snapshot,
                false,
                true
            )
        } else {
            (evaluator.factory as ValueFactory).create(child, flag)
        }
        // complete runs on both paths, so on the intercepted path the parent sees the value the
        // interceptor returned, not the raw created one.
        context?.complete(result, child)
        return result
    }

}

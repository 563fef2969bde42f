/*
 * One class implements four functional interfaces, and `kind` decides what each call does. Each
 * branch casts `owner` and the inputs to the types its call site supplies, so a kind paired with
 * the wrong owner fails with ClassCastException. Consumer kinds push values into relays and state
 * of view models, presenters and routers. Function kinds build credential or approval streams, or
 * map history transactions. The three-argument form either filters the asset list by query and
 * filter (kind 4) or builds the filter chips, and the predicate gates on visibility.
 */
package app.market

import accounts.AccountsRouter
import accounts.AccountsViewModel
import app.buy.BuyRepository
import app.rx.combine.CombineUtilsKt
import approval.ApprovalPresenter
import assets.Asset
import asset.AssetType
import asset.Blockchain
import assetlist.AssetItem
import assetlist.DetectedLoadingItem
import assetlist.FilterChip
import assetlist.NoticeItem
import assetrules.AssetRules
import chains.ChainedSource
import chips.FilterChipsFactory
import common.MessageItem
import common.PlaceholderItem
import confirmdialog.ConfirmDialogModel
import destinations.Destination
import events.SessionEvent
import filter.AssetFilter
import filter.FilterSelection
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction3
import func.ThrowingPredicate
import history.HistoryPresenter
import input.InputPresenter
import loading.LoadedData
import navigation.Navigator
import common.OptionalValue
import overview.OverviewViewModel
import prompt.PromptViewModel
import relayops.RelayOps
import relays.RelayUtils
import resolve.ConfirmationResolver
import search.AssetSearch
import session.SessionPresenter
import sources.SourceAdapter
import steps.StepMapper
import transactions.Transaction
import visibility.VisibilityState
import java.util.Locale

// One handler class for several call sites; `kind` selects the behaviour.
class WalletStepHandler(
    @JvmField val owner: Any?,
    @JvmField val kind: Int
) : ThrowingConsumer<Any?>,
    ThrowingFunction<Any?, Any?>,
    ThrowingFunction3<Any?, Any?, Any?, Any?>,
    ThrowingPredicate<Any?> {

    /**
     * Any kind not listed falls into the final branch, which expects `owner` to be an
     * OverviewViewModel.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                // Header state is updated before the items relay receives the new list.
                val data = t as LoadedData
                val viewModel = owner as HomeViewModel
                RelayUtils.update(viewModel.headerState, data.state)
                // toMutableList makes a fresh copy, so the relay never holds the caller's list.
                val list = data.items.toMutableList()
                viewModel.itemsRelay.accept(list)
            }
            // The input is ignored, and an OptionalValue wrapping null is emitted.
            2 -> (owner as InputPresenter).resultRelay.accept(OptionalValue(null))
            6 -> {
                val event = t as SessionEvent
                (owner as SessionPresenter).eventRelay.accept(event)
            }
            8 -> {
                // An open dialog disables the content relay, the `enabled` field and the enabled
                // relay together. For example, true sets all three to false.
                val isConfirmDialogOpened = t as Boolean
                val model = owner as ConfirmDialogModel
                RelayUtils.update(model.contentEnabled, !isConfirmDialogOpened)
                model.enabled = !isConfirmDialogOpened
                model.enabledRelay.accept(!isConfirmDialogOpened)
            }
            9 -> {
                val destination = t as Destination
                Navigator.navigate((owner as AccountsRouter).navigation, destination, null, false)
            }
            10 -> {
                val viewModel = owner as AccountsViewModel
                // The input is ignored, and the account currently held by the view model is
                // reloaded.
                viewModel.reload(viewModel.currentAccount)
            }
            11 -> RelayUtils.update((owner as PromptViewModel).shown, true)
            else -> {
                // A true value disables the overview buttons, and false enables them.
                val value = t as Boolean
                RelayUtils.update((owner as OverviewViewModel).buttonsEnabled, !value)
            }
        }
    }

    /**
     * Kind 3 and kind 13 have their own branches, and any other kind maps a transaction list.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            // Builds a stream combining the stored credential for the id with the current session,
            // merged by ResultMapper tag 3.
            3 -> {
                val credId = t as Int
                val repository = owner as BuyRepository
                io.reactivex.rxjava3.core.Flowable.combineLatest(
                    repository.credentials.get(credId),
                    repository.session.current(),
                    ResultMapper(repository.converter, 3)
                )
            }
            13 -> {
                // One load of the current wallet is combined with the latest value of the wallet
                // relay and resolved by ConfirmationResolver. It is then chained through
                // StepMapper, and the final step carries the `confirmed` flag.
                val confirmed = t as Boolean
                val presenter = owner as ApprovalPresenter
                val source = presenter.walletStore.loadCurrent()
                val adapter = SourceAdapter(source)
                val walletRelay = presenter.walletStore.current
                val combined = CombineUtilsKt.combine(
                    adapter,
                    RelayOps.latest(walletRelay, walletRelay),
                    ConfirmationResolver(presenter)
                )
                val mapper = StepMapper(presenter, 15)
                ChainedSource(combined, mapper).map(ResultMapper(confirmed, 12))
            }
            else -> {
                val list = t as List<*>
                // Transactions are mapped in order, and any element that is not a Transaction
                // throws.
                list.map { (owner as HistoryPresenter).itemMapper.map(it as Transaction) }
            }
        }
    }

    override fun apply(t1: Any?, t2: Any?, t3: Any?): Any? {
        when (kind) {
            4 -> {
                // Kind 4 receives the search query, the active filter and the current list items.
                val query = t1 as String
                val filter = t2 as AssetFilter
                var items = t3 as List<*>
                val search = owner as AssetSearch
                // Filtering only happens when no placeholder is present. Otherwise the list falls
                // through to the end of this branch.
                if (!items.any { it is PlaceholderItem }) {
                    val hasNotice = items.any { it is NoticeItem }
                    val resources = search.resources
                    // A list with a notice is returned unchanged, except under the Detected
                    // filter, where it becomes a single message item.
                    if (hasNotice) {
                        if (filter is AssetFilter.Detected) {
                            items = listOf(MessageItem(resources.getString(2131951982)))
                        }
                        return items
                    }
                    val matched = ArrayList<AssetItem>()
                    // Only AssetItem entries can match, so other item types are dropped from the
                    // result.
                    for (item in items.filterIsInstance<AssetItem>()) {
                        val asset = item.asset
                        // Matching is a case-insensitive substring test on name, ticker or symbol.
                        // An empty query matches every asset.
                        if (!asset.name.contains(query, true) &&
                            !asset.ticker.contains(query, true) &&
                            !asset.symbol.contains(query, true)
                        ) {
                            continue
                        }
                        // Each ByType criterion that is null is skipped. For example,
                        // ByType(TOKEN, chainId = 1) keeps a token whose network chainId is 1 and
                        // drops one with no network.
                        if (filter is AssetFilter.ByType) {
                            val type = filter.type
                            if (type != null && type != asset.type) {
                                continue
                            }
                            val chain = filter.chain
                            if (chain != null && chain != asset.blockchain) {
                                continue
                            }
                            val chainId = filter.chainId
                            if (chainId != null) {
                                val network = asset.network
                                if (network == null || chainId.toLong() != network.chainId) {
                                    continue
                                }
                            }
                        } else {
                            // Only ByType and Detected filters are accepted; any other filter
                            // throws.
                            if (filter !is AssetFilter.Detected) {
                                throw NoWhenBranchMatchedException()
                            }
                            // Detected filters match on the item's kind, not on the asset itself.
                            if (item.kind != filter.kind) {
                                continue
                            }
                        }
                        matched.add(item)
                    }
                    // An empty Detected result becomes a single message item. An empty ByType
                    // result is returned as an empty list.
                    if (matched.isEmpty() && filter is AssetFilter.Detected) {
                        return listOf(MessageItem(resources.getString(2131951979)))
                    }
                    if (matched.isEmpty() && filter !is AssetFilter.ByType) {
                        return listOf(MessageItem(resources.getString(2131951983)))
                    }
                    return matched
                }
                // While placeholders are present, the Detected filter shows a single loading item
                // instead of the list.
                if (filter is AssetFilter.Detected) {
                    items = listOf(DetectedLoadingItem)
                }
                return items
            }
            else -> {
                // The first argument is unused here. The second holds all assets, and the third
                // holds the detected count.
                val assets = t2 as List<Asset>
                val detectedCount = (t3 as Number).toInt()
                val factory = owner as FilterChipsFactory
                // EVM main assets that carry a chainId are collected first, so the per-chain chips
                // below can find their native symbol.
                val evmMainAssets = ArrayList<Asset>()
                for (asset in assets) {
                    if (AssetRules.isMainAsset(asset) &&
                        asset.blockchain == Blockchain.EVM &&
                        asset.network?.chainId != null
                    ) {
                        evmMainAssets.add(asset)
                    }
                }
                // The set keeps insertion order: All, Detected and Wallet first, then chain chips
                // in the order their first asset appears. Repeated chips collapse only when
                // FilterChip instances compare equal.
                val chips = LinkedHashSet<FilterChip>()
                val resources = factory.resources
                val mode = factory.mode
                // The All chip starts selected in ALL mode, and the Detected chip starts selected
                // in DETECTED mode.
                chips.add(FilterChip(resources.getString(2131952715), AssetFilter.ByType(), mode == FilterSelection.Mode.ALL))
                val detectedLabel = resources.getString(2131952717)
                // An empty counter hides the badge when nothing was detected.
                val counter = detectedCount.takeIf { it != 0 }?.toString() ?: ""
                chips.add(FilterChip(detectedLabel, AssetFilter.Detected(), mode == FilterSelection.Mode.DETECTED, counter))
                chips.add(FilterChip(resources.getString(2131952716), AssetFilter.ByType(AssetType.WALLET)))
                for (asset in assets) {
                    // Wallet-type assets never add a chain chip.
                    if (asset.type != AssetType.WALLET) {
                        val chain = asset.blockchain
                        // The branch is chosen by the enum constant's position, so reordering
                        // Blockchain constants changes which chip each chain gets. An ordinal
                        // outside the listed ones throws.
                        when (chain.ordinal) {
                            0, 1, 3, 4, 5, 6, 8, 12, 14 -> continue
                            // This chip filters tokens by chainId 1 alone, with no blockchain set.
                            2 -> chips.add(
                                FilterChip(
                                    resources.getString(2131952718),
                                    AssetFilter.ByType(AssetType.TOKEN, chainId = 1L)
                                )
                            )
                            7 -> chips.add(
                                FilterChip(
                                    resources.getString(2131952714),
                                    AssetFilter.ByType(AssetType.TOKEN, Blockchain.CARDANO)
                                )
                            )
                            // The token's chain is matched to an EVM main asset on the same
                            // chainId. The chip is skipped when there is no such asset, no symbol,
                            // or no network on the token.
                            9 -> {
                                val network = asset.network
                                val mainAsset = evmMainAssets.firstOrNull {
                                    AssetRules.isOnChain(it, network?.chainId)
                                }
                                if (mainAsset != null) {
                                    // The network symbol is preferred over the asset's own symbol.
                                    val symbol = mainAsset.network?.symbol ?: mainAsset.symbol
                                    if (symbol != null) {
                                        val label = resources.getString(2131952720)
                                            .format(symbol.uppercase(Locale.ROOT))
                                        if (network != null) {
                                            chips.add(
                                                FilterChip(
                                                    label,
                                                    AssetFilter.ByType(AssetType.TOKEN, chain, network.chainId)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            10 -> chips.add(
                                FilterChip(
                                    resources.getString(2131952722),
                                    AssetFilter.ByType(AssetType.TOKEN, Blockchain.TRX)
                                )
                            )
                            11 -> chips.add(
                                FilterChip(
                                    resources.getString(2131952719),
                                    AssetFilter.ByType(AssetType.TOKEN, Blockchain.SOLANA)
                                )
                            )
                            13 -> chips.add(
                                FilterChip(
                                    resources.getString(2131952721),
                                    AssetFilter.ByType(AssetType.TOKEN, Blockchain.TON)
                                )
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                // The chips are returned as a list in the set's insertion order.
                return chips.toList()
            }
        }
    }

    /**
     * The predicate passes only for true while visibility is not suppressed. A false input
     * short-circuits before `owner` is cast.
     */
    override fun test(t: Any?): Boolean = t as Boolean && !(owner as VisibilityState).suppressed
}

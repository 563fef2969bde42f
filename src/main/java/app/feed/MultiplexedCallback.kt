/*
 * Implements several RxJava callback interfaces in one class: the integer kind picks the branch
 * that runs, and target is the object that branch casts and works on. Each kind must be paired
 * with a matching target type and called through the matching interface method; a mismatch throws
 * ClassCastException when the call is made. The one-argument apply builds mapped values or Single
 * and Completable sources. accept pushes values into presenters and relays. The two- and
 * four-argument apply methods ignore kind and combine stream values into swap balances or a
 * history state, and onFailure and onSuccess serve the G.c_2 callback.
 */
package app.feed

import app.actions.ActionButtonState
import app.actions.ButtonAction
import app.alerts.ChartPeriod
import app.alerts.LockOption
import app.alerts.PinCheckResult
import app.alerts.list.AlertsPm
import app.assetdetail.AssetDetailViewModel
import app.assetdetail.ZalvoNix
import assets.Asset
import app.async.CallableAdapter
import app.chart.ChartPm
import app.crypto.Ed25519KeyPair
import app.crypto.PublicKey2
import app.crypto.solana.KeyDerivationRepository
import app.dialog.DialogPm
import app.events.SystemAction
import app.events.SystemActionEvent
import app.fee.FeeViewModel
import app.history.EntryPointHistoryScreen
import app.history.HistoryFeedPm
import app.history.HistoryItemFilter
import app.history.HistoryListItem
import app.history.chips.HistoryFilter
import app.history.filters.HistoryFilters
import app.history.items.HistoryItem
import app.history.state.HistoryState
import app.home.ui.MainViewModel
import notifications.TransactionNotificationsPm
import app.notifications.model.NotificationSetting
import app.notifications.params.MarkNotificationsParams
import app.notifications.usecase.MarkNotificationsAction
import app.pin.domain.PinBlockMapper
import app.pin.domain.PinCheckCombiner
import app.pin.domain.PinInteractor
import app.pin.flow.PinFlow
import app.pin.model.PinFlowType
import app.pin.ui.PinCodePm
import presentation.Presenter
import app.rx.combine.BigDecimalUtils
import app.send2.AmountSendPresenter
import app.settings.SettingsPm
import app.swap.SwapBalances
import app.swap.SwapQuote
import app.swap.remote.SwapQuoteResponse
import app.ui.callbacks.UiEventHandler
import app.ui.events.UiEvent
import app.support.HexUtils
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import kotlinx.coroutines.rx3.rxSingle
import common.LoadResult
import data.Option
import option.ToggleResult
import base.BasePresenter
import java.nio.ByteBuffer

/** Shared callback whose behaviour is selected by [kind]; [target] is the object the callback works on. */
class MultiplexedCallback(val target: Any, val kind: Int) :
    Function<Any, Any>,
    Consumer<Any>,
    Function4<Any, Any, Any, Any, Any>,
    BiFunction<Any, Any, Any>,
    G.c_2<Void?> {

    /**
     * Ignores kind: the two combined values and the target Option become SwapBalances, so t1 must
     * be a LoadResult and t2 an Option.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val eth = t1 as LoadResult<*>
        val send = t2 as Option<*>
        return SwapBalances(eth, send, target as Option<*>)
    }

    /**
     * Kinds not listed here fall into the else branch, which treats them as the action-button case
     * and casts target to Pair.
     */
    override fun apply(t: Any): Any {
        val target = target
        return when (kind) {
            // The input value is ignored; the suspend block is wrapped in a Single, so the support
            // action runs only when that Single is subscribed.
            0 -> rxSingle(block = ContactSupportActionContinuation(target as ReplaceTxPm))
            2 -> {
                val mnemonic = t as String
                (target as PinFlow).restoreFromMnemonic(mnemonic)
            }
            3 -> {
                // Pairs the incoming list with the target list, with the incoming list first.
                val assets = t as List<*>
                Pair(assets, target as List<*>)
            }
            6 -> {
                val pair = t as Pair<*, *>
                val assetKey = pair.first as String
                // Expects a Pair of an asset key String and a Number position; toInt truncates the
                // position, so 2.7 becomes 2.
                val position = (pair.second as Number).toInt()
                val assets = (target as AssetDetailViewModel).assetsRelay
                val source = assets.hide()
                // Takes the relay's first value and maps it with a ZalvoNix built from the
                // position and the asset key.
                source.firstOrError().map(ZalvoNix(position, assetKey))
            }
            8 -> {
                val seed = t as ByteArray
                // The starting key pair comes from HMAC-SHA512 of the seed keyed with SEED_KEY;
                // each path segment then derives a child from the previous key pair.
                var keyPair = Ed25519KeyPair(HexUtils.hmacSha512(seed, Ed25519KeyPair.SEED_KEY))
                val repository = target as KeyDerivationRepository
                // The path has three segments, so three derivations run in order, and each one
                // feeds the next.
                for (segment in "44'/501'/0'".split('/')) {
                    // Strips every non-digit, so "44'" becomes 44 and "501'" becomes 501; a
                    // segment with no digits would make toInt throw.
                    val index = Regex("[^0-9]").replace(segment, "").toInt()
                    // Hardened child index
                    val indexBytes = with(ByteBuffer.allocate(4)) {
                        // OR with Int.MIN_VALUE sets the top bit, so 44 becomes 0x8000002C;
                        // ByteBuffer writes it big-endian by default.
                        putInt(index or Int.MIN_VALUE)
                        array()
                    }
                    // The child HMAC input is a zero byte, then the parent's encoded private key,
                    // then the four index bytes, keyed with the parent chain code.
                    val data = byteArrayOf(0, *keyPair.privateKey.encoded, *indexBytes)
                    keyPair = Ed25519KeyPair(HexUtils.hmacSha512(data, keyPair.chainCode))
                }
                val publicKey2 = PublicKey2(keyPair.publicKey.encoded)
                // Both relays are updated before the pair is returned, with the public key first.
                repository.publicKeyRelay.accept(Option(publicKey2))
                repository.keyPairRelay.accept(Option(keyPair))
                Pair(keyPair, publicKey2)
            }
            9 -> {
                val response = t as SwapQuoteResponse
                val id = response.id
                // The response's string fields are parsed with BigDecimalUtils; id and amount go
                // last in the SwapQuote argument list.
                val amount = BigDecimalUtils.parse(response.amount)
                val currencyFrom = response.currencyFrom
                val currencyTo = response.currencyTo
                val rate = BigDecimalUtils.parse(response.rate)
                val amountFrom = BigDecimalUtils.parse(response.amountFrom)
                val amountTo = BigDecimalUtils.parse(response.amountTo)
                val createdAt = response.createdAt
                val expiresAt = response.expiresAt
                SwapQuote(currencyFrom, currencyTo, rate, amountFrom, amountTo, createdAt, expiresAt, id, amount)
            }
            10 -> {
                val pin = t as String
                val pinCodePm = target as PinCodePm
                val pinInteractor = pinCodePm.pinInteractor
                // The value from CallableAdapter(pin, 1) is computed lazily, only when the Single
                // is subscribed.
                val secureService: io.reactivex.rxjava3.core.Single<*> = io.reactivex.rxjava3.core.Single.fromCallable(CallableAdapter(pin, 1))
                val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
                val hashed = secureService.o(scheduler)
                val settings = pinInteractor.settings
                // Both the block time and the attempt count use only their current first value;
                // the block check is subscribed on the computation scheduler.
                val keyBlocked = settings.pinBlockedUntil().firstOrError().map(PinBlockMapper).subscribeOn(scheduler)
                // zip waits for all three Singles, then passes their results to PinCheckCombiner,
                // which holds the interactor and the entered pin.
                io.reactivex.rxjava3.core.Single.zip(
                    hashed,
                    keyBlocked,
                    settings.pinAttempts().firstOrError(),
                    PinCheckCombiner(pinInteractor, pin)
                )
            }
            11 -> {
                val stateRelay = (target as FeeViewModel).stateRelay
                val source = stateRelay.hide()
                // Emits the first state the relay delivers as a Single.
                source.firstOrError()
            }
            15 -> {
                val params = t as MarkNotificationsParams
                val mainViewModel = target as MainViewModel
                // The flag is true when the usecase's current account differs from the account in
                // the params.
                val shouldMarkNotification = mainViewModel.markNotificationsUsecase.currentAccountId() != params.accountId
                val markNotificationsUsecase = mainViewModel.markNotificationsUsecase
                val action = MarkNotificationsAction(markNotificationsUsecase, params)
                // The marking action runs only when the Completable is subscribed.
                io.reactivex.rxjava3.core.Completable.fromCallable(action).n(shouldMarkNotification)
            }
            else -> {
                val state = t as ActionButtonState
                val enabled = (target as Pair<*, *>).second as Boolean
                val action = state.action
                // Hidden actions stay unchanged; any other action is cast to Named and rebuilt
                // with the enabled flag from the target pair's second value, so a third subtype
                // would throw ClassCastException.
                val updated = if (action is ButtonAction.Hidden) {
                    action
                } else {
                    ButtonAction.Named((action as ButtonAction.Named).actionNaming, enabled)
                }
                ActionButtonState(updated)
            }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            // Ignores the value and triggers the dialog's close command.
            1 -> BasePresenter.trigger((target as DialogPm).closeCommand)
            4 -> Presenter.update((target as SettingsPm).enabledState, t as Boolean)
            5 -> (target as ChartPm).selectPeriod(t as ChartPeriod)
            12 -> (target as AlertsPm).alertsRelay.accept(t as List<*>)
            14 -> {
                val pair = t as Pair<*, *>
                // Branches on the ToggleResult ordinal: 0 enables the setting, 1 disables it, and
                // 2 sends an event that opens the notification permission settings.
                val ordinal = (pair.second as ToggleResult).ordinal
                val transactionNotificationsPm = target as TransactionNotificationsPm
                val setting = pair.first as NotificationSetting
                when (ordinal) {
                    0 -> transactionNotificationsPm.settingChanges.accept(NotificationSetting.copyWithEnabled(setting, true))
                    1 -> transactionNotificationsPm.settingChanges.accept(NotificationSetting.copyWithEnabled(setting, false))
                    2 -> Presenter.send(
                        transactionNotificationsPm.events,
                        SystemActionEvent(SystemAction.OPEN_NOTIFICATIONS_SETTINGS_PERMISSION)
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Pushes the list into the target relay; the relay's generic type is not checked at
            // runtime.
            16 -> (target as com.jakewharton.rxrelay3.BehaviorRelay<List<*>>).accept(t as List<*>)
            17 -> (target as AmountSendPresenter).selectAsset(t as Asset)
            else -> (target as UiEventHandler).invoke(t as UiEvent)
        }
    }

    /**
     * Calls c() on the session, then on each entry that comes before it in repository.b(),
     * stopping at the session itself; entries after it are left alone.
     */
    override fun onFailure(error: Throwable) {
        val session = target as t.P0_2
        session.c()
        val repository = session.b
        for (other in repository.b()) {
            if (other === session) {
                break
            }
            other.c()
        }
        // The session is removed from e while the lock on repository.b is held.
        synchronized(repository.b) {
            repository.e.remove(session)
        }
    }

    /**
     * Success needs no action.
     */
    override fun onSuccess(result: Void?) {
    }

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        val counter = t1 as Option<*>
        val filters = t2 as HistoryFilters
        val searchString = t3 as String
        val items = t4 as List<*>
        var activeFilters: List<HistoryFilter> = emptyList()
        val count: Int
        // The count and filter chips are used only when filters are active and a counter value is
        // present; otherwise the count stays 0 and no chips are built.
        if (filters.hasActive() && counter.isPresent) {
            count = (counter.value!! as Number).toInt()
            activeFilters = listOf(
                filters.dateFilter.value!!,
                filters.assetFilter.value!!,
                filters.typeFilter.value!!
            )
        } else {
            count = 0
        }
        val historyFeedPm = target as HistoryFeedPm
        val feedBuilder = historyFeedPm.feedBuilder
        val isSearchBlank = searchString.isBlank()
        val itemFilter = HistoryItemFilter(searchString, filters)
        val entryPoint: EntryPointHistoryScreen = historyFeedPm.entryPoint
        val listItems = ArrayList<Any>()
        // Each item is cast to HistoryItem and kept only if the search text and filters accept it.
        val filtered = items.filter { itemFilter.invoke(it as HistoryItem) }
        val empty = filtered.isEmpty()
        val ordinal = entryPoint.ordinal
        // Ordinal 1 returns early with no filter chips, a false empty-search flag and an empty
        // counter text; ordinals 0 and 2 share the full path below, and any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal == 1) {
                feedBuilder.appendItems(filtered, listItems)
                if (empty) {
                    listItems.add(HistoryListItem.Section.NoResults())
                }
                return HistoryState(false, listItems, "", true)
            }
            if (ordinal != 2) {
                throw NoWhenBranchMatchedException()
            }
        }
        val resourceProvider = feedBuilder.resourceProvider
        val chips = ArrayList<Any>()
        for (filter in activeFilters) {
            chips.addAll(filter.toChips(resourceProvider.context))
        }
        // The Filters section always comes first, even when no chip was built.
        listItems.add(HistoryListItem.Section.Filters(chips))
        feedBuilder.appendItems(filtered, listItems)
        if (empty) {
            listItems.add(HistoryListItem.Section.NoResults())
        }
        // The empty-search flag needs both a non-blank search and no remaining items; a blank
        // search with no items only gets the NoResults section.
        val showEmptySearch = !isSearchBlank && empty
        // A count of 0 becomes an empty string, so no counter is shown; a count of 5 becomes "5".
        val counterText = count.takeIf { it != 0 }?.toString() ?: ""
        return HistoryState(showEmptySearch, listItems, counterText, true)
    }
}

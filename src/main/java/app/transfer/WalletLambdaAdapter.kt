/*
 * Packs many small callbacks into one class: it implements several RxJava function interfaces,
 * Consumer, Provider and a property delegate, and the kind fixed at construction picks which
 * branch each method runs. The branches cast target to the type they need, so kind and target type
 * must match or a ClassCastException follows. They cover address discovery, asset and search
 * lookups, push parsing, wallet history, wallet details, the wallet picker, price alerts, a
 * package-name provider, a byte-stream reader and a camera torch check.
 */
package app.transfer

import alerts.AlertEvent
import alerts.PriceAlert
import alerts.PriceAlertWithAssets
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import app.support.HexUtils
import app.wallet10.WalletProvider
import assets.AssetItem
import avatars.AvatarModel
import caller.CallerController
import caller.CallerStep
import coins.CoinAsset
import data.Option
import app.mnemonic.ContextModule
import dialogs.DialogViewModel
import encoding.Wrapper
import events.Signal
import handlers.IntentErrorHandler
import handlers.ViewModelConsumer
import history.HistoryViewModel
import history.state.HistoryState
import identity.IdentityBinding
import identity.IdentityCombiner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function5
import javax.inject.Provider
import keys.KeyChain
import kotlin.reflect.KProperty
import kotlinx.coroutines.rx3.rxSingle
import loading.LoadingViewModel
import lookup.AssetResolver
import notifications.BalanceWatcher
import notifications.PushMessageHandler
import notifications.PushResultStep
import operations.OperationViewModel
import result.OperationResult
import push.PushParseCallable
import push.PushParseStep
import relay.Relays
import search.SearchCallable
import search.SearchInteractor
import search.SearchResultMapper
import stream.ByteReader
import tracking.EventSink
import util.IntentDebug
import util.RxTransformers
import text.StringUtils
import walletcore.CallerType
import walletcore.Wallet
import walletdetails.WalletDetailsCombiner
import walletdetails.WalletDetailsErrorHandler
import walletdetails.WalletDetailsViewModel
import walletpicker.WalletPickerViewModel
import walletpicker.items.AllWalletsItem
import walletpicker.items.EmptyResultItem
import walletpicker.items.WalletItem
import walletpicker.items.WalletPickerState

// Holds a target and acts, depending on kind, as one of several small functions.
class WalletLambdaAdapter(pin: Any?, val kind: Int) :
    Function<Any, Any>,
    Consumer<Any>,
    Provider<Any>,
    BiFunction<Any, Any, Any>,
    Function4<Any, Any, Any, Any, Any>,
    Function5<Any, Any, Any, Any, Any, Any> {
    /**
     * Only setValue changes it after construction.
     */
    var target = pin

    /**
     * kind 16 with no target: this is the form used as a not-null property delegate, and its
     * toString reports whether a value has been set.
     */
    constructor() : this(null, 16)

    constructor(pin: String) : this(pin, 18)

    /**
     * kind 19, with the target taken from the argument for the TorchFlashRequiredFor3aUpdateQuirk
     * class. shouldUseFlashModeTorch reads it back.
     */
    constructor(quirks: D.H0_2) : this(quirks.b(TorchFlashRequiredFor3aUpdateQuirk::class.java), 19)

    /**
     * Kinds other than 0, 4, 5, 7 and 10 treat the input as an Intent.
     */
    override fun apply(o: Any): Any = when (kind) {
        0 -> {
            val inChain = o as KeyChain
            val addresses = AddressRepository.buildAddressChain(target as AddressRepository, inChain, 0)
            // Scanning starts at index 0. firstOrError turns the merged result into a Single,
            // which fails if the stream completes without emitting.
            addresses.firstOrError()
        }
        4 -> {
            val assets = o as List<*>
            // Keeps, in their original order, the assets whose assetId is in the target list.
            assets.filter { (target as ArrayList<*>).contains((it as AssetItem).assetId) }
        }
        5 -> {
            val query = o as String
            // rxSingle runs the suspending resolve in a coroutine and emits its result as a
            // Single.
            rxSingle { (target as AssetResolver).resolve(query) }
        }
        7 -> {
            val callerType = o as CallerType
            val controller = target as CallerController
            val source = controller.source.observe().firstOrError()
            // Takes the controller's current source value once and passes it, together with the
            // caller type, to CallerStep.
            source.flatMap(CallerStep(0, controller, callerType))
        }
        10 -> {
            val p0 = o as String
            val interactor = target as SearchInteractor
            val callable = io.reactivex.rxjava3.core.Single.fromCallable(SearchCallable(p0, 0))
            val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
            val lookup = callable.o(scheduler)
            val dao = interactor.dao
            val results = dao.selectAll().firstOrError().map(SearchResultMapper).subscribeOn(scheduler)
            // The query lookup, all entries mapped by SearchResultMapper and the active entry are
            // awaited together. IdentityCombiner receives them only if all three Singles succeed,
            // and any single failure fails the zip.
            Single.zip(lookup, results, dao.selectActive().firstOrError(), IdentityCombiner(interactor, p0))
        }
        else -> {
            val intent = o as Intent
            val handler = target as PushMessageHandler
            val parser = handler.parser
            // The intent is logged before parsing, so it appears even when parsing fails.
            Log.d("PushDataParser", IntentDebug.describe(intent))
            val parsed = io.reactivex.rxjava3.core.Single.fromCallable(PushParseCallable(intent, parser)).flatMap(PushParseStep(parser))
            val handled = parsed.flatMap(PushResultStep(handler))
            // Errors from parsing or handling are turned into IntentErrorHandler's value instead
            // of reaching the subscriber.
            handled.onErrorReturn(IntentErrorHandler(intent, 16))
        }
    }

    override fun apply(o: Any, o1: Any): Any = when (kind) {
        8 -> {
            val txs = o as List<*>
            val wallets = o1 as List<*>
            val viewModel = target as HistoryViewModel
            val header = viewModel.headerFactory.invoke()
            val transactions = viewModel.transactionsMapper.invoke(txs)
            val walletSection = viewModel.walletsMapper.invoke(wallets)
            // Each mapped part is wrapped in Option to form the history state.
            HistoryState(Option(header), Option(transactions), Option(walletSection))
        }
        else -> {
            // Other kinds concatenate the first elements of both pairs, first pair's items first,
            // and pair the result with the target pair's second element; the inputs' second
            // elements are ignored.
            val addresses1 = o as Pair<*, *>
            val addresses2 = o1 as Pair<*, *>
            val merged = ArrayList<Any?>()
            merged.addAll(addresses1.first as Collection<*>)
            merged.addAll(addresses2.first as Collection<*>)
            Pair(merged, (target as Pair<*, *>).second)
        }
    }

    /**
     * Ignores kind. It rebuilds the selected price alert with the asset code list replaced and the
     * fifth constructor argument set to false, and collects the assets it covers. The result is an
     * empty Option when either optional input is absent.
     */
    override fun apply(o: Any, o1: Any, o2: Any, o3: Any, o4: Any): Any {
        val assets = o as List<*>
        val allWallets = o1 as List<*>
        val assetCodes = o2 as List<*>
        val selectedAlert = o3 as Option<*>
        val additionalAssets = o4 as Option<*>
        val result: Option<PriceAlertWithAssets>
        if (selectedAlert.isPresent && additionalAssets.isPresent) {
            val extraAssets = additionalAssets.value!! as List<*>
            // An asset is available if its code is in allWallets or the asset itself is in the
            // extra list. Example: assets A, B, C with allWallets [A] and extras [C] gives A and
            // C, and asset codes [C] then match only C.
            val available = assets.filter {
                allWallets.contains((it as CoinAsset).code) || extraAssets.contains(it)
            }
            val selected = selectedAlert.value!! as PriceAlertWithAssets
            val alert = selected.alert
            val updated = PriceAlert(
                alert.id,
                alert.walletId,
                alert.title,
                alert.targetPrice,
                false,
                assetCodes,
                alert.notificationEntity,
                alert.comment,
                alert.fiatSymbol
            )
            val matching = available.filter { assetCodes.contains((it as CoinAsset).code) }
            result = Option(PriceAlertWithAssets(updated, matching))
        } else {
            result = Option<PriceAlertWithAssets>(null)
        }
        return result
    }

    override fun accept(o: Any) {
        when (kind) {
            1 -> {
                val wallet = o as Wallet
                val viewModel = target as WalletDetailsViewModel
                val details = WalletProvider.loadDetails(viewModel.walletProvider, wallet).toObservable()
                val names = Relays.observe(viewModel.state.nameUpdates).y(Single.just(""))
                // combineLatest first emits once details, balance updates and names have each
                // emitted, and emits again on any later change.
                val combined = Observable.combineLatest(
                    details,
                    viewModel.balanceUpdates,
                    names,
                    WalletDetailsCombiner(wallet, viewModel)
                )
                val scheduled = RxTransformers.applySchedulers(combined)
                // The observer is added to the view model's disposables so the view model can
                // dispose of the subscription.
                val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(ViewModelConsumer(viewModel, 1), WalletDetailsErrorHandler)
                scheduled.subscribe(observer)
                viewModel.disposables.add(observer)
                val string = viewModel.resources.getString(2131952835)
                // The message is emitted right after subscribing and does not wait for the details
                // to load.
                Relays.emitText(viewModel.messages, String.format(string, wallet.label()))
            }
            3 -> {
                val canDraggableDialog = o as Boolean
                // Only true emits; false leaves the drag state as it is.
                if (canDraggableDialog) {
                    Relays.emit((target as DialogViewModel).dragEnabled, Signal)
                }
            }
            11 -> {
                val result = o as OperationResult<*>
                (target as OperationViewModel).results.accept(result)
            }
            15 -> {
                val tracker = (target as BalanceWatcher).tracker
                (tracker.sink as EventSink).logger.log(AlertEvent("balance_changed"))
            }
            else -> Relays.emit((target as LoadingViewModel).loading, true)
        }
    }

    /**
     * Builds the wallet picker list. An all-wallets header is added only when the search filter is
     * empty, then the wallets matching the filter, and an empty-result item if nothing was added.
     */
    override fun apply(o: Any, o1: Any, o2: Any, o3: Any): Any {
        val wallets = o as List<*>
        val balance = o1 as String
        val searchFilter = o2 as String
        val selectedIds = o3 as List<*>
        val mapper = (target as WalletPickerViewModel).itemsMapper
        val items = ArrayList<Any>()
        val resources = mapper.resources
        if (searchFilter.length == 0) {
            val size = wallets.size
            val title = if (size == 1) {
                resources.getString(2131952061)
            } else {
                String.format(resources.getString(2131952062), size)
            }
            // Compares counts only, not the ids themselves.
            val allSelected = wallets.size == selectedIds.size
            // Avatars of at most the first three wallets.
            val avatars = ArrayList<AvatarModel>()
            var i = 0
            // Adds avatars for indices 0, 1 and 2, stopping at the first missing wallet or after
            // index 2. Example: two wallets give two avatars, then no wallet is found at index 2
            // and the header is added. With no wallets the header is still added, with no avatars.
            while (true) {
                val wallet = wallets.getOrNull(i) as Wallet?
                if (wallet != null) {
                    avatars.add(AvatarModel(wallet.avatarLabel(), wallet.avatarColor()))
                    if (i != 2) {
                        i++
                        continue
                    }
                }
                items.add(AllWalletsItem(title, balance, allSelected, avatars))
                break
            }
        }
        val matching = wallets.filter {
            val wallet = it as Wallet
            // Matching ignores case. An empty filter matches every wallet, since every string
            // contains the empty string.
            wallet.displayName().contains(searchFilter, true) || wallet.secondaryName().contains(searchFilter, true)
        }
        val walletItems = matching.map {
            val wallet = it as Wallet
            WalletItem(
                wallet.id(),
                wallet.displayName(),
                wallet.description(),
                String.format(
                    resources.getString(2131952964),
                    StringUtils.substringSafe(wallet.address(), 0, 7),
                    wallet.secondaryName()
                ),
                selectedIds.contains(wallet.id()),
                AvatarModel(wallet.avatarLabel(), wallet.avatarColor()),
                wallet.appearance().avatar
            )
        }
        items.addAll(walletItems)
        // With an empty filter the header is always present, so this item appears only when a
        // non-empty filter matches no wallet.
        if (items.isEmpty()) {
            items.add(EmptyResultItem(resources.getString(2131952060)))
        }
        val hasSelection = !selectedIds.isEmpty()
        return WalletPickerState(items, hasSelection)
    }

    override fun get(): Any {
        // Provider form: returns the package name of the target module's context.
        val packageName: String? = ((target as ContextModule).context as Context).packageName
        if (packageName == null) {
            // A null package name is reported as a NullPointerException, with the message used for
            // a @Provides null check.
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Property delegate read: throws IllegalStateException until setValue has stored a binding.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): IdentityBinding {
        val value = target as IdentityBinding?
        if (value != null) {
            return value
        } else {
            throw IllegalStateException("Property ${property.name} should be initialized before get.");
        }

    }
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Null is accepted and makes later reads fail again.
        target = value as IdentityBinding?
    }

    /**
     * Only kind 16 describes itself as a delegate; other kinds use the default Object text.
     */
    override fun toString(): String = if (kind == 16) {
        val v = target
        val propertyValueStr = if (v != null) {
            "value=$v"
        } else {
            "value not initialized yet"
        }
        ("NotNullProperty($propertyValueStr)")
    } else {
        super.toString()
    }
    /**
     * Passes 32 as both lengths to HexUtils.readBytes, for a fixed 32-byte field.
     */
    fun readFixed32Bytes() = Wrapper(HexUtils.readBytes(target as ByteReader, 32, 32))
    fun readLengthPrefixedWrapper() = Wrapper(readLengthPrefixedBytes())

    // Length is one byte, or 0xFE followed by 3 bytes, or 0xFF followed by 7 bytes (little-endian);
    // the whole field is zero-padded to a multiple of 4 bytes.
    fun readLengthPrefixedBytes(): ByteArray {
        val streawm = target as ByteReader
        // The first byte, read unsigned, is either the length itself (below 254) or a marker.
        // Example: a first byte of 5 gives 5 data bytes and consumed 6, then 2 zero padding bytes
        // bring the total to 8.
        var length = streawm.readByte().toInt() and 0xff
        var consumed: Int
        if (length < 254) {
            consumed = length + 1
        } else if (length == 254) {
            // Marker 254: the next three bytes hold the length little-endian, and the prefix
            // counts as 4 bytes. Example: 0x10 0x00 0x00 gives length 16 and consumed 20, then 0
            // padding bytes.
            length = (streawm.readByte().toInt() and 0xff) or
                    ((streawm.readByte().toInt() and 0xff) shl 8) or
                    ((streawm.readByte().toInt() and 0xff) shl 16)
            consumed = length + 4
        } else {
            // Marker 255: the seven bytes are assembled as a Long so that shifts past 31 bits do
            // not overflow.
            val longLength = (streawm.readByte().toLong() and 0xffL) or
                    ((streawm.readByte().toLong() and 0xffL) shl 8) or
                    ((streawm.readByte().toLong() and 0xffL) shl 16) or
                    ((streawm.readByte().toLong() and 0xffL) shl 24) or
                    ((streawm.readByte().toLong() and 0xffL) shl 32) or
                    ((streawm.readByte().toLong() and 0xffL) shl 40) or
                    ((streawm.readByte().toLong() and 0xffL) shl 48)
            // A length beyond Int range throws IllegalStateException before any data is read.
            check(longLength <= 2147483647L) { "Too big byte array: $longLength" }
            length = longLength.toInt()
            consumed = length + 8
        }
        val result = HexUtils.readBytes(streawm, length, length)
        // consumed covers prefix and data, so padding stops on a 4-byte boundary. Any non-zero
        // padding byte makes check throw IllegalStateException.
        while (consumed % 4 > 0) {
            check(streawm.readByte().toInt() == 0)
            consumed++
        }
        return result
    }

    /**
     * True only when a quirk is present and aeModeSupported is false. Below API 28 aeModeSupported
     * is always false, and with no quirk the result is false.
     */
    fun shouldUseFlashModeTorch(): Boolean {
        var shouldUseFlashModeTorch = false
        val quirk = target as TorchFlashRequiredFor3aUpdateQuirk?
        if (quirk != null) {
            val aeModeSupported = if (Build.VERSION.SDK_INT < 28) {
                false
            } else {
                t.q_2.o(quirk.a, 5) == 5
            }
            if (!aeModeSupported) {
                shouldUseFlashModeTorch = true
            }
        }
        A.b0_2.a(
            "UseFlashModeTorchFor3aUpdate",
            "shouldUseFlashModeTorch: $shouldUseFlashModeTorch"
        )
        return shouldUseFlashModeTorch
    }
}

/*
 * Routes many small callbacks through one class: the kind number picks a branch, and the target
 * field holds the object that branch works on, such as a presentation model, interactor, view
 * model, intent or options map. As a consumer, accept pushes incoming values into the target's
 * state or relays. As a function, apply turns an input into a new Rx source or returns a stored
 * value. A separate constructor parses a semicolon-separated options string into the target map,
 * which getBoolean then reads. Kind and target must match, because every branch casts the target
 * to the type it expects.
 */
package app.rx.handlers

import android.content.Intent
import android.util.Log
import app.address.AddressInputPm
import app.address.validation.AddressValidator
import app.address.validation.ValidationMapper
import app.assets.NetworkItem
import app.assets.SelectedAssets
import assets.Asset
import app.assets.selection.AssetSelectionInteractor
import app.assets.selection.ResetNetworkAction
import app.assets.selection.SelectionAction
import common.OptionalValue
import app.core.Snapshot
import app.core.rx.StateObservables
import app.create.CreateWalletInteractor
import app.feed.FeedPm
import app.history.HistoryPm
import app.history.HistorySubscribeConsumer
import app.items.ItemsPm
import app.limits.LimitEntry
import app.list.ListPm
import app.model.WalletRecord
import app.pm.StateUtils
import app.recipient.RecipientPm
import app.recipient.RecipientResolver
import app.restore.RestoreWalletInteractor
import app.rx.completable.ActionCompletable
import app.rx.completable.CompletableWrapper
import app.rx.completable.EmptyCompletable
import app.rx.disposables.DisposableUtils
import app.rx.functions.RxFunctions
import app.rx.observable.ObservableWrapper
import app.rx.ops.DoOnLifecycleObservable
import app.rx.ops.SingleSourceWrapper
import app.send.ErrorIgnorer
import app.send.HideHintAction
import app.send.SendPm
import app.text.TextCase
import app.token.TokenDetailsPm
import app.token.model.TokenModel
import app.ui.base.PmSignals
import app.rx.combine.RxUtils
import app.wallets.WalletDetailsPm
import app.wallets.model.WalletDetails
import func.ThrowingConsumer
import func.ThrowingFunction
import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * Both fields are fixed at construction. Whether a caller uses accept or apply decides which set
 * of branches the kind selects from.
 */
class ActionHandler(val target: Any?, val kind: Int)
    : ThrowingConsumer<Any>, ThrowingFunction<Any, Any?> {

    constructor() : this(LinkedHashSet<Any>(), 8)

    // Kind 19 keeps the mnemonic as is; any other kind parses "key=value;key=value" options into a map.
    constructor(options: String, kind: Int) : this(if (kind == 19) options else HashMap<String, String>(), kind) {
        // Empty options leave the map empty. For kind 19 the raw string is already the target, so
        // nothing is parsed.
        if (kind != 19 && options.isNotEmpty()) {
            val kvStrings: Array<String>
            if (options.isEmpty()) {
                kvStrings = arrayOf("")
            } else {
                // Splits on every ';' and keeps the piece after the last one, so
                // "Debug=on;Level=2" gives ["Debug=on", "Level=2"], and a trailing ';' adds an
                // empty piece.
                kvStrings = if (options.indexOf(";") < 0) {
                    arrayOf(options)
                } else {
                    val kvStrings2 = ArrayList<String>()
                    var mark = 0
                    do {
                        val m = options.indexOf(";", mark)
                        if (m < 0) break
                        // The end index mark + m - mark equals m, so each piece runs from just
                        // after the previous ';' up to the current one.
                        kvStrings2.add(options.substring(mark, mark + m - mark))
                        mark = m + 1
                    } while (true)
                    kvStrings2.add(options.substring(mark))
                    kvStrings2.toTypedArray()
                }
            }
            for (keyValue in kvStrings) {
                // Only the first '=' separates key from value, so "url=a=b" stores the value
                // "a=b". A piece with no '=', including the empty piece after a trailing ';',
                // fails require with IllegalArgumentException.
                val i = keyValue.indexOf('=')
                require(i >= 0) { "Invalid options String: $options" }
                // Keys pass through TextCase.lower while values are stored unchanged. A repeated
                // key keeps its last value because HashMap.put overwrites.
                @Suppress("UNCHECKED_CAST")
                (target as HashMap<String, String>).put(TextCase.lower(keyValue.substring(0, i)), keyValue.substring(i + 1))
            }
        }
    }

    /**
     * Applies the same TextCase.lower step to the key as the constructor, so a lookup matches
     * regardless of the case written in the options string. Kind 19 holds a String target, so
     * calling this on it fails the cast.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val normalizedKey = TextCase.lower(key)
        val options = target as HashMap<*, *>
        if (options.containsKey(normalizedKey)) {
            val value = TextCase.lower(options[normalizedKey] as String)
            // A present value other than these four words, such as "2" or "false", yields false
            // rather than the default.
            return value == "1" || value == "yes" || value == "on" || value == "true"
        }
        return defaultValue
    }

    /**
     * Each branch returns nothing. A value of the wrong type for its branch throws
     * ClassCastException at the cast.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // The error is logged and otherwise swallowed, and the processing signal is
                // emitted for every error that arrives.
                val error = t as Throwable
                Log.i("BASE_CHANGELLY_PROCESSING_PM", "error: $error")
                PmSignals.emit((target as BaseChangellyProcessingPm).processingSignal)
            }
            6 -> {
                val optional = t as OptionalValue<*>
                // An empty optional is dropped, so addressInput only receives actual strings.
                val value = optional.value as String?
                if (value != null) {
                    (target as AddressInputPm).addressInput.accept(value)
                }
            }
            7 -> {
                val entry = t as LimitEntry
                val viewModel = target as SetLimitsViewModel
                // The amount text is written before the entry is pushed, so anything reacting
                // synchronously to limitChanges already sees the new amountState.
                viewModel.amountState.update(entry.amountText())
                viewModel.limitChanges.accept(entry)
            }
            9 -> StateUtils.setValue((target as WalletDetailsPm).walletState, t as WalletDetails)
            13 -> (target as ListPm).itemsRelay.accept(t as List<*>)
            18 -> {
                val pm = target as SendPm
                StateUtils.setValue(pm.hintVisible, true)
                // Disposing the previous timer keeps only one pending hide, so a timer from an
                // earlier call cannot hide the hint just shown.
                val hintTimer = pm.hintTimer
                if (hintTimer != null) {
                    DisposableUtils.dispose(hintTimer)
                }
                // Hides the hint again after three seconds
                pm.hintTimer = EmptyCompletable.INSTANCE.g(3L, TimeUnit.SECONDS).k(HideHintAction(pm), ErrorIgnorer.INSTANCE)
            }
            16 -> (target as Intent).putExtra("is_handled", true)
            else -> {
                // Kinds without their own branch end here and need an ItemsPm target and a List
                // value.
                val fragmentContentPaths = t as List<*>
                StateUtils.setValue((target as ItemsPm).items, fragmentContentPaths)
            }
        }
    }

    /**
     * Kinds without their own branch fall to the history observable at the end, so an unmatched
     * kind still needs a HistoryPm target.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            5 -> {
                // Picks one random 1-based word position from each of four groups
                val words = (t as String).split(" ")
                // With 12 words the chunk size is (12 + 3) / 4 = 3. That gives groups [1,2,3],
                // [4,5,6], [7,8,9] and [10,11,12], and a result such as [2, 4, 9, 11].
                val positions = List(words.size) { it + 1 }
                // Rounding the chunk size up does not ensure four groups. Five words give size 2
                // and groups [1,2], [3,4], [5], so only three positions come back. An empty string
                // splits into one piece and yields [1].
                return positions.chunked((words.size + 3) / 4).map { it.random() }
            }
            15 -> {
                val selectedAssets = t as SelectedAssets
                val interactor = target as AssetSelectionInteractor
                val asset = selectedAssets.asset
                val assetCompletable: Completable
                // An absent asset runs SelectionAction kind 0 instead of a repository call, so
                // both outcomes still yield a Completable to concatenate.
                if (asset.isPresent) {
                    val value = asset.value!!
                    val selected = value as Asset
                    assetCompletable = interactor.repository.selectAsset(selected.assetId()).g(MappingHandler(interactor, 10))
                } else {
                    assetCompletable = ActionCompletable(SelectionAction(interactor, 0))
                }
                val network = selectedAssets.network
                val networkCompletable: Completable
                if (network.isPresent) {
                    val value = network.value!!
                    networkCompletable = interactor.selectNetwork((value as NetworkItem).network, true)
                } else {
                    networkCompletable = ActionCompletable(ResetNetworkAction(interactor))
                }
                // concatArray subscribes to the network step only after the asset step completes,
                // and an error in the asset step means the network step never runs.
                return Completable.concatArray(assetCompletable, networkCompletable)
            }
            10 -> {
                val text = t as String
                val result: Any
                // Blank input skips all three lookups and emits the text unchanged.
                if (!text.isBlank()) {
                    val pm = target as RecipientPm
                    val saved = SingleSourceWrapper(pm.sources.savedRecipients())
                    val sources = pm.sources
                    val own = SingleSourceWrapper(sources.ownWallets())
                    val recent = sources.recentRecipients()
                    // Single.zip waits for saved recipients, own wallets and recent recipients,
                    // and any one failing fails the zip. RecipientResolver combines the three
                    // results with the text into another Single, which Single.merge flattens.
                    result = Single.merge(Single.zip(saved, own, SingleSourceWrapper(recent), RecipientResolver(pm, text))).l(text)
                } else {
                    result = Single.just(text)
                }
                return result
            }
            // Sends the raw address string to the validator's api, with ValidationMapper attached
            // to the result.
            4 -> return (target as AddressValidator).api.validate(t as String).i(ValidationMapper.INSTANCE)
            12 -> {
                val model = t as TokenModel
                val chartLoader = (target as TokenDetailsPm).chartLoader
                val asset = model.asset
                // Only the asset's chain id and asset id reach the chart loader; the rest of the
                // model is ignored.
                return chartLoader.load(asset.chainId, asset.assetId)
            }
            // Kinds 2 and 11 both store the incoming WalletRecord through their interactor's
            // repository and differ only in the interactor type.
            2 -> return CompletableWrapper((target as CreateWalletInteractor).repository.store(t as WalletRecord))
            3 -> return SingleSourceWrapper((target as FeedPm).loader.load())
            11 -> return CompletableWrapper((target as RestoreWalletInteractor).repository.store(t as WalletRecord))
            // Ignores its input and returns the stored target, so a null target comes back as
            // null.
            14 -> return target as Snapshot?
            else -> {
                val pm = target as HistoryPm
                val refreshes = StateObservables.observe(pm.refreshState)
                // Each refreshState value is mapped through MappingHandler kind 12 on the pm, and
                // the stream gets the schedulers from RxUtils. HistorySubscribeConsumer and the
                // empty action are then attached as lifecycle callbacks of the returned
                // observable.
                val source = RxUtils.applySchedulers(ObservableWrapper(refreshes).i(MappingHandler(pm, 12)).r())
                return DoOnLifecycleObservable(source, HistorySubscribeConsumer(pm), RxFunctions.EMPTY_ACTION)
            }
        }
    }
}

/*
 * Adapts one stored target to many callback interfaces, with the kind code picking which role is
 * live. kind and target are set once, and each method casts target to the type its role expects,
 * so a call meant for another role throws ClassCastException. Each resolver method first runs
 * resolveSpecial, then duplicates the context: operands pass through adjustForLimit, the
 * DispatchTarget computes, and adjustRange normalises the result and merges flags back. Other
 * roles read a cached settings file, trim a Path, resume a coroutine from an HTTP callback, build
 * the settings menu and route Rx values by kind.
 */
package app.wallet

import android.graphics.Path
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import app.animation.TrimPath
import app.assembly.Assembly
import app.auth.AuthException
import app.billing.PurchaseVerifier
import app.billing.ReceiptMapper
import app.buy.BuyController
import app.buy.QuoteCombiner
import app.buyflow.BaseBuyController
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import app.chart.ChartState
import app.codec.ConversionHelper
import app.common.SwitchFunction
import app.crash.SettingsDirectory
import app.crashio.StreamUtils
import app.dispatch.DispatchContext
import app.dispatch.DispatchHelper
import app.dispatch.DispatchNumber
import app.dispatch.DispatchRange
import app.dispatch.DispatchTarget
import app.dispatch.Resolver
import app.evm.EvmWallet
import app.exchange.ExchangeState
import app.fallback.IndexedFallback
import app.fiat.FiatCurrencyGateway
import sources.FlatMapSource
import app.home.ui.MainPm
import app.limits.LimitAction
import app.net.HttpCall
import app.net.HttpCallback
import app.net.HttpResponse
import app.rx.observable.ObservableWrapper
import app.pages.PageSource
import app.pathutils.PathTrimmer
import app.purchase.Receipt
import app.buy2.ExchangeViewModel
import app.rx.single.RelaySingles
import app.relaysource.RelaySources
import app.fee.ScreenActions
import app.settings.entries.EntryTarget
import app.settings.entries.ExtraEntry
import app.settings.items.FooterItem
import app.settings.items.HeaderItem
import app.settings.items.MenuItem
import app.settings.items.SettingsAction
import app.settingsmodel.SettingsModel
import app.settingsstate.SettingsState
import app.single.DeferredSingle
import singles.FallbackSingle
import app.single.WrappedSingle
import result.DataState
import app.state.Permission
import app.state.StateMapper
import app.state.StateSource
import streams.Streams
import app.strings.StringJoin
import app.swap3.SwapController
import app.swapstate.ExchangeStateHolder
import app.tasks.IndexedCallable
import app.text.TextFormat
import model.ThemeMode
import app.ui.UiEffects
import app.usecases.tron.SyncTrc20TokenUseCase
import app.wallets.WalletsHolder
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction7
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.noone.androidwallet.ui.settings.limits.LimitsViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.rx3.rxSingle
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.Locale

class DispatchWrapper(obj: Any?, i: Int) : Resolver, ThrowingConsumer<Any>, ThrowingFunction<Any, Any?>, HttpCallback<Any?>, ThrowingFunction7<Any, Any, Any, Any, Any, Any, Any, Any> {
    /**
     * Chooses the branch taken by accept, the one-argument apply and toString. It never changes
     * after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Its expected type depends on the role: a File for readCachedSettings, an ArrayList of
     * TrimPath for applyToPath, a DispatchTarget for the resolver methods, and so on.
     */
    @JvmField
    val target: Any?

    constructor(fiatCurrencyGateway: FiatCurrencyGateway) : this(fiatCurrencyGateway, 18)
    /**
     * Points target at the settings cache file inside the directory's filesDir, which
     * readCachedSettings later opens.
     */
    constructor(f2: SettingsDirectory) : this(File(f2.filesDir, "com.crashlytics.settings.json"), 16)
    /**
     * Kind 9 gets an empty ArrayList for applyToPath, and kind 21 gets the quirk looked up from
     * DeviceQuirks, which may be null. Every other kind gets an empty HashMap for putIgnoreCase
     * and toString.
     */
    constructor(i: Int) : this(when (i) {
        9 -> ArrayList<Any?>()
        21 -> DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
        else -> HashMap<Any?, Any?>()
    }, i)

    companion object {
        @JvmStatic
        fun getParentContext(context: DispatchContext?): DispatchContext? {
            // A null context stays null; otherwise the duplicate is what the target works on, and
            // adjustRange later merges its flags into the caller's context.
            return if (context != null) context.duplicate() else context
        }
    }

    fun putIgnoreCase(obj: Any?, key: String?) {
        // Keys are lower-cased with Locale.ROOT, so "ID" and "id" share one entry whatever the
        // device locale, and a later put replaces the earlier value. This needs target to be the
        // HashMap from the Int constructor.
        ConversionHelper.requireArgument(key, "ID")
        (target as HashMap<String, Any?>).put(key!!.lowercase(Locale.ROOT), obj)
    }

    /**
     * Every secondary constructor delegates to the primary one, so this block is the only place
     * kind and target are set.
     */
    init {
        this.kind = i
        this.target = obj
    }

    override fun resolveForward(left: Any?, right: Any?, context: DispatchContext?): Any? {
        // A special operand short-circuits the computation and is returned without calling the
        // target.
        val resolveSpecial = resolveSpecial(left, right, context)
        if (resolveSpecial != null) {
            return resolveSpecial
        }
        val parentContext = getParentContext(context)
        // Both operands are trimmed against the duplicated context's precision, so flags raised
        // while trimming land on that copy first.
        val adjustedLeft = adjustForLimit(left, parentContext)
        val adjustedRight = adjustForLimit(right, parentContext)
        // Only this path passes true for z, which lets adjustRange rescale the coefficient. z2 is
        // false in every call in this class.
        return adjustRange((this.target as DispatchTarget).resolveForward(adjustedLeft, adjustedRight, parentContext), context, parentContext, true, false)
    }

    override fun resolveWithContext(number: Any?, context: DispatchContext?): Any? {
        val resolveSpecial = resolveSpecial(number, number, context)
        if (resolveSpecial != null) {
            return resolveSpecial
        }
        val parentContext = getParentContext(context)
        // Same sequence as resolveForward with one operand, but adjustRange gets z false, so no
        // rescaling happens.
        return adjustRange((this.target as DispatchTarget).resolveWithContext(adjustForLimit(number, parentContext), parentContext), context, parentContext, false, false)
    }

    override fun resolveBackward(number: Any?, context: DispatchContext?): Any? {
        val resolveSpecial = resolveSpecial(number, number, context)
        if (resolveSpecial != null) {
            return resolveSpecial
        }
        val parentContext = getParentContext(context)
        val adjustedNumber = adjustForLimit(number, parentContext)
        val b2 = (this.target as DispatchTarget).resolveBackward(adjustedNumber, parentContext)
        return adjustRange(b2, context, parentContext, false, false)
    }

    /**
     * Bit 8 on either operand wins over bit 4, and within each bit the left operand is checked
     * first. Bit 8 also records 0x40 on the caller's context when recordFlags is set. For example,
     * left flags 4 and right flags 8 return resolveTail of the right operand with 0x40 recorded.
     * Null means neither bit is set, and the caller carries on normally.
     */
    fun resolveSpecial(dispatchNumber: Any?, dispatchNumber2: Any?, dispatchContext: DispatchContext?): Any? {
        val valueSpace = (this.target as DispatchTarget).valueSpace
        val type = valueSpace.flagsOf(dispatchNumber)
        val type2 = valueSpace.flagsOf(dispatchNumber2)
        if ((type and 8) != 0) {
            if (dispatchContext != null && dispatchContext.recordFlags) {
                dispatchContext.setFlags(dispatchContext.flags or 0x40)
            }
            return resolveTail(dispatchNumber, dispatchContext)
        }
        if ((type2 and 8) != 0) {
            if (dispatchContext != null && dispatchContext.recordFlags) {
                dispatchContext.setFlags(dispatchContext.flags or 0x40)
            }
            return resolveTail(dispatchNumber2, dispatchContext)
        }
        return if ((type and 4) != 0) {
            resolveTail(dispatchNumber, dispatchContext)
        } else if ((type2 and 4) != 0) {
            resolveTail(dispatchNumber2, dispatchContext)
        } else {
            null
        }
    }

    fun resolveTail(dispatchNumber: Any?, dispatchContext: DispatchContext?): Any? {
        val valueSpace = (this.target as DispatchTarget).valueSpace
        // Works on the absolute coefficient. One at or above scaleUp(1, precision) is reduced by
        // remainder: with a bound of 1000, 12345 would become 345. z marks that the reduction
        // happened.
        var dispatchNumberG = valueSpace.coefficientOf(dispatchNumber).abs()
        var z = false
        if (!dispatchNumberG.isZero() && dispatchContext != null && dispatchContext.hasPrecision()) {
            val next = valueSpace.scaleUp(DispatchNumber.valueOf(1), DispatchRange.of(dispatchContext.precision))
            if (dispatchNumberG.compareTo(next) >= 0) {
                dispatchNumberG = dispatchNumberG.remainder(next)
                z = true
            }
        }
        val type = valueSpace.flagsOf(dispatchNumber)
        // An operand already carrying bit 4 comes back unchanged unless it was reduced. Kotlin
        // infix and/or bind left to right, so the new flags are (type and 1) or 4; 0xD becomes 5.
        if (!z && (type and 4) != 0) {
            return dispatchNumber
        }
        // Keeps only the sign bit of the original flags.
        return valueSpace.create(dispatchNumberG, DispatchNumber.valueOf(0), type and 1 or 4)
    }

    /**
     * Normalises a result from the target. When the caller records flags, parentContext's flags
     * are OR-ed into dispatchContext; bit 0x20 is cleared first unless the parent is extended, and
     * bit 4 in the parent also sets 0xf. Results with any 0xe bit then return early. A zero
     * coefficient is rebuilt or resolved from the target's zero, and a positive exponent is folded
     * into the coefficient when no precision applies or precision leaves room. z enables
     * rescaling, and z2 returns non-zero values untouched.
     */
    fun adjustRange(dispatchNumber: Any?, dispatchContext: DispatchContext?, parentContext: DispatchContext?, z: Boolean, z2: Boolean): Any? {
        var result = dispatchNumber
        val target = this.target as DispatchTarget
        val valueSpace = target.valueSpace
        val type = valueSpace.flagsOf(dispatchNumber)
        if (dispatchContext != null && parentContext != null && dispatchContext.recordFlags) {
            if (!parentContext.isExtended()) {
                parentContext.setFlags(parentContext.flags and 0x20.inv())
            }
            dispatchContext.setFlags(dispatchContext.flags or parentContext.flags)
            if ((parentContext.flags and 4) != 0) {
                dispatchContext.setFlags(dispatchContext.flags or 0xf)
            }
        }
        if ((type and 0xe) != 0) {
            // The !! means a result with any 0xe bit needs a non-null context. When that context's
            // flags are still 0, the result becomes a zero value with flags 4 and 0x40 is
            // recorded.
            val flags = dispatchContext!!.flags
            if (flags == 0) {
                if (dispatchContext.recordFlags) {
                    dispatchContext.setFlags(flags or 0x40)
                }
                result = valueSpace.create(DispatchNumber.valueOf(0), DispatchNumber.valueOf(0), 4)
            }
            return result
        }
        val dispatchNumberP = valueSpace.coefficientOf(dispatchNumber).abs()
        if (dispatchNumberP.isZero()) {
            // With z2 the zero keeps its exponent but its flags are reset to 0, dropping any sign.
            // Otherwise the target resolves its own zero backward under the caller's context.
            return if (z2) valueSpace.create(dispatchNumberP, valueSpace.exponentOf(dispatchNumber), 0) else target.resolveBackward(valueSpace.zero(), dispatchContext)
        }
        if (z2) {
            return dispatchNumber
        }
        val dispatchNumberP2 = valueSpace.exponentOf(dispatchNumber)
        if (dispatchNumberP2.signum() > 0) {
            val dispatchRangeK2 = DispatchRange.of(dispatchNumberP2)
            if (dispatchContext == null || !dispatchContext.hasPrecision()) {
                // Without a precision the exponent is folded in: the coefficient is scaled up by
                // it and the exponent becomes 0.
                return valueSpace.create(valueSpace.scaleUp(dispatchNumberP, dispatchRangeK2), DispatchNumber.valueOf(0), type)
            }
            val bounded = dispatchContext.bounded
            val precision = dispatchContext.precision
            // A bounded context leaves the value as is when its exponent is out of range. With
            // precision 0 only the maximum is checked. Otherwise, when adjustExponent is set, the
            // minimum check uses exponent + precision - 1, so exponent 5 with precision 3 is
            // tested as 7.
            if (bounded && (if (precision.isZero()) {
                    dispatchNumberP2.compareTo(dispatchContext.effectiveMaxExponent()) > 0
                } else {
                    (if (dispatchContext.adjustExponent) dispatchNumberP2.add(precision).subtract(1) else dispatchNumberP2).compareTo(dispatchContext.effectiveMinExponent()) < 0 ||
                        dispatchNumberP2.compareTo(dispatchContext.effectiveMaxExponent()) > 0
                })
            ) {
                return dispatchNumber
            }
            val dispatchRangeK3 = DispatchRange.of(precision)
            dispatchRangeK3.subtract(valueSpace.digitCount(dispatchNumberP))
            // Folds the exponent in when dispatchRangeK3, after subtract of the coefficient's
            // digit count, is positive and at least the exponent.
            if (dispatchRangeK3.signum() > 0 && dispatchRangeK3.compareTo(dispatchRangeK2) >= 0) {
                return valueSpace.create(valueSpace.scaleUp(dispatchNumberP, dispatchRangeK2), DispatchNumber.valueOf(0), type)
            }
            if (z) {
                // Otherwise, on the forward path only, the coefficient is rescaled by the exponent
                // in the target's radix, and the exponent is taken from dispatchRangeK2.
                result = valueSpace.create(DispatchHelper.rescale(dispatchNumberP, dispatchRangeK2, valueSpace.radix(), null, null, null), dispatchRangeK2.toNumber(), type)
            }
        } else if (z && dispatchNumberP2.signum() < 0) {
            val dispatchRangeK = DispatchRange.of(dispatchNumberP2)
            // Negative exponents are changed only on the forward path: rescale gets a
            // DispatchRange(0) final argument, and the exponent comes from dispatchRangeK.
            result = valueSpace.create(DispatchHelper.rescale(dispatchNumberP, dispatchRangeK, valueSpace.radix(), null, null, DispatchRange(0)), dispatchRangeK.toNumber(), type)
        }
        return result
    }

    /**
     * Pre-trims an operand whose coefficient may exceed the context's precision. It acts only when
     * the context has a precision and the operand has no 0xe bit. If digitBounds' second value
     * exceeds precision but its first does not, the exact digitCount decides, returning the
     * operand unchanged when it fits. Otherwise resolveBackward runs under a copied context
     * (eighth argument true, last 0) or the caller's own. Bits 1, 2 and 0x10 of that context then
     * map onto the caller's flags as 0x103, 2 and 0x113.
     */
    fun adjustForLimit(dispatchNumber: Any?, dispatchContext: DispatchContext?): Any? {
        var result = dispatchNumber
        if (dispatchContext != null && dispatchContext.hasPrecision()) {
            val target = this.target as DispatchTarget
            val valueSpace = target.valueSpace
            if ((valueSpace.flagsOf(dispatchNumber) and 0xe) == 0) {
                val dispatchRangeK = DispatchRange.of(dispatchContext.precision)
                val dispatchNumberP = valueSpace.coefficientOf(dispatchNumber).abs()
                val dispatchNumberH = DispatchHelper.digitBounds(valueSpace, dispatchNumberP)
                var activeContext: DispatchContext = dispatchContext
                if (dispatchNumberH[1].compareTo(dispatchRangeK) > 0) {
                    if (dispatchNumberH[0].compareTo(dispatchRangeK) <= 0) {
                        val dispatchNumberJ = valueSpace.digitCount(dispatchNumberP)
                        val dispatchContextE = dispatchContext.duplicate()
                        activeContext = DispatchContext(
                            dispatchContextE.adjustExponent,
                            dispatchContextE.precision,
                            dispatchContextE.wideRange,
                            dispatchContextE.exponentMax,
                            dispatchContextE.exponentMin,
                            dispatchContextE.flags,
                            dispatchContextE.bounded,
                            true,
                            dispatchContextE.clamp,
                            dispatchContextE.rounding,
                            dispatchContextE.strict,
                            0
                        )
                        if (dispatchNumberJ.compareTo(dispatchRangeK) <= 0) {
                            return result
                        }
                    }
                    result = target.resolveBackward(dispatchNumber, activeContext)
                    val z3 = dispatchContext.recordFlags
                    // Flags are mapped only when recordFlags is set. When activeContext is the
                    // caller's own context, these checks read the flags resolveBackward just left
                    // on it.
                    if ((activeContext.flags and 1) != 0 && z3) {
                        dispatchContext.setFlags(dispatchContext.flags or 0x103)
                    }
                    if ((activeContext.flags and 2) != 0 && z3) {
                        dispatchContext.setFlags(dispatchContext.flags or 2)
                    }
                    if ((activeContext.flags and 0x10) != 0 && z3) {
                        dispatchContext.setFlags(dispatchContext.flags or 0x100)
                        dispatchContext.setFlags(dispatchContext.flags or 0x13)
                    }
                }
            }
        }
        return result
    }

    fun applyToPath(path: Path) {
        val mutates = this.target as ArrayList<*>
        var i = mutates.size - 1
        while (i >= 0) {
            // Walks the list from last to first, so later entries are applied to the path before
            // earlier ones. Null and hidden entries are skipped.
            val dropShadowTransform = mutates[i] as TrimPath?
            if (dropShadowTransform != null && !dropShadowTransform.hidden) {
                // Start and end are divided by 100 and offset by 360, so start 25, end 75 and
                // offset 90 become 0.25, 0.75 and 0.25.
                PathTrimmer.applyTrim(path, dropShadowTransform.start.value() / 100.0f, dropShadowTransform.end.value() / 100.0f, dropShadowTransform.offset.value() / 360.0f)
            }
            i--
        }
    }

    /** Reads the cached settings file; returns null when it is missing or cannot be parsed. */
    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages appear only when the tag
        // is enabled at those levels.
        val loggable = Log.isLoggable("FirebaseCrashlytics", 3)
        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        try {
            val file = this.target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                stream = FileInputStream(file)
                // Any read or JSON parse failure is caught below and logged, leaving settings
                // null.
                settings = JSONObject(StreamUtils.readFully(stream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, including a missing file, where stream is still null.
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Both callbacks complete the continuation held in target. A failure resumes it with the
     * throwable; a response resumes it with the whole HttpResponse, whatever its status.
     */
    override fun onFailure(call: HttpCall<Any?>, t: Throwable) {
        (this.target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun onResponse(call: HttpCall<Any?>, response: HttpResponse<Any?>) {
        (this.target as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * Builds the settings model as a header, six fixed menu rows, one row per extra entry and two
     * footers, in that order. label and connectedAccount are only cast, so a wrong type still
     * throws. The currency row shows selectedValue as its trailing text.
     */
    override fun apply(state: Any, firstToggle: Any, secondToggle: Any, label: Any, themeMode: Any, selectedValue: Any, connectedAccount: Any): Any {
        val settingsState = state as SettingsState
        val booleanValue = firstToggle as Boolean
        val booleanValue1 = secondToggle as Boolean
        label as String
        val mode = themeMode as ThemeMode
        val value = selectedValue as String
        connectedAccount as String
        val mapper = (this.target as BaseSettingsViewModel).settingsModelMapper
        val entries = mapper.entriesProvider.entries()
        val items = ArrayList<Any>()
        items.add(HeaderItem(settingsState.enabled, booleanValue, booleanValue1))
        val resources = mapper.resources
        val string = resources.getString(2131952804)
        items.add(MenuItem(string, 2131231271, SettingsAction.Security, ""))
        val string1 = resources.getString(2131952794)
        items.add(MenuItem(string1, 2131231074, SettingsAction.Currency, value))
        val string2 = resources.getString(2131952791)
        // Theme text is picked by ThemeMode ordinal, and any ordinal past 2 throws
        // NoWhenBranchMatchedException.
        val string3 = when (mode.ordinal) {
            0 -> resources.getString(2131952729)
            1 -> resources.getString(2131952730)
            2 -> resources.getString(2131952732)
            else -> throw NoWhenBranchMatchedException()
        }
        items.add(MenuItem(string2, 2131230998, SettingsAction.Theme, string3))
        val string4 = resources.getString(2131952798)
        items.add(MenuItem(string4, 2131231021, SettingsAction.Notifications, ""))
        val string5 = resources.getString(2131952796)
        items.add(MenuItem(string5, 2131231253, SettingsAction.Support, ""))
        val string6 = resources.getString(2131952790)
        items.add(MenuItem(string6, 2131231142, SettingsAction.About, ""))
        val extraItems = entries.map { entry ->
            when (entry) {
                is ExtraEntry.Item -> {
                    // A URL target becomes a Link action and an account target a Wallet action;
                    // the row's trailing text is empty.
                    val action = when (val entryTarget = entry.target) {
                        is EntryTarget.Url -> SettingsAction.Link(entryTarget.url)
                        is EntryTarget.Account -> SettingsAction.Wallet(entryTarget.account)
                    }
                    MenuItem(entry.title, entry.icon, action, "")
                }
            }
        }
        items.addAll(extraItems)
        val string7 = resources.getString(2131951766)
        items.add(FooterItem(string7, 2131231160, SettingsAction.Terms))
        val string8 = resources.getString(2131951765)
        items.add(FooterItem(string8, 2131231260, SettingsAction.Privacy))
        return SettingsModel(items)
    }

    override fun accept(obj: Any) {
        // Kind 3 dismisses the exchange dialog and ignores the throwable. Kind 10 forwards the
        // LimitAction to the view model's relay. Every other kind invokes target as a no-argument
        // function, and obj must be Unit.
        when (this.kind) {
            3 -> {
                obj as Throwable
                UiEffects.dismiss((this.target as ExchangeState).dialog)
                return
            }
            10 -> {
                val action = obj as LimitAction
                (this.target as LimitsViewModel).actionRelay.accept(action)
                return
            }
            else -> {
                obj as Unit
                (this.target as Function0<*>).invoke()
                return
            }
        }
    }

    override fun apply(obj: Any): Any? {
        // Each branch casts obj and target to its own types, so a mismatched kind and target
        // throws ClassCastException.
        when (this.kind) {
            2 -> {
                obj as Map<*, *>
                return Flowable.n(this.target as StateSource)
            }
            4 -> {
                val receipt = obj as Receipt
                val verifier = this.target as PurchaseVerifier
                // The receipt is verified inside a coroutine-backed Single, and the result goes
                // through a ReceiptMapper built with the same receipt.
                return rxSingle { verifier.verify(receipt) }.i(ReceiptMapper(receipt))
            }
            5 -> {
                val wallet = obj as EvmWallet
                val request = (this.target as SyncTrc20TokenUseCase).priceGateway.fetchPrice(wallet)
                return WrappedSingle(request)
            }
            6 -> {
                obj as Boolean
                // Ignores the Boolean and returns the stored target.
                return this.target
            }
            8 -> {
                val model = obj as DataState<*>
                return StateMapper.map(model, ScreenActions(this.target as ChartState, 2))
            }
            11 -> {
                val s = obj as String
                return ExchangeViewModel.loadQuote(this.target as ExchangeViewModel, s)
            }
            12 -> {
                val wallets = obj as List<*>
                return (this.target as WalletsHolder).repository.save(wallets)
            }
            13 -> {
                obj as Unit
                val controller: BaseBuyController = this.target as BuyController
                // Zips the source stream, passed through x with the io scheduler, with rateRelay's
                // latest value via QuoteCombiner. The zipped Single then goes to FlatMapSource
                // with SwitchFunction(controller, 11).
                val observable = Streams.observe(controller.deps.source).x(controller.deps.schedulers.io())
                val first = ObservableWrapper(observable)
                val relay = controller.rateRelay
                val latest = RelaySources.latest(relay, relay)
                val zipped = Single.zip(first, ObservableWrapper(latest), QuoteCombiner.instance)
                val mapper = SwitchFunction(controller, 11)
                return FlatMapSource(zipped, mapper)
            }
            14 -> {
                val input = obj as ExchangeStateHolder
                return (this.target as SwapController).process(input, true)
            }
            15 -> {
                val str = obj as String
                // Keeps the text up to and including its last space, or nothing when there is no
                // space. For "Total 12.5" the scan goes back from index 9 to the space at 5, so
                // the prefix is "Total ". That prefix is formatted, then joined with the target
                // string and a space.
                var iR0 = str.lastIndex
                while (true) {
                    val batchFetcher: String
                    if (-1 < iR0) {
                        if (str[iR0] != ' ') {
                            iR0--
                            continue
                        }
                        iR0++
                        batchFetcher = str.substring(0, iR0)
                    } else {
                        batchFetcher = ""
                    }
                    return StringJoin.join(TextFormat.format(batchFetcher), this.target as String, " ")
                }
            }
            17 -> {
                val userId = obj as String
                // A blank userId, empty or all spaces, throws AuthException; any other id returns
                // the stored DataState.
                val model: DataState<*>? = if (!userId.isBlank()) {
                    this.target as DataState<*>
                } else {
                    null
                }
                if (model == null) {
                    throw AuthException(null, 7)
                }
                return model
            }
            20 -> {
                val permission = obj as Permission
                val relay = (this.target as MainPm).permissionsRelay
                // Takes permissionsRelay's value through RelaySingles.first and maps it with a
                // SwitchFunction bound to the requested permission.
                return RelaySingles.first(relay, relay).i(SwitchFunction(permission, 14))
            }
            else -> {
                // Treats obj as a page index: a deferred IndexedCallable loads that page from the
                // PageSource, with an IndexedFallback for the same index.
                val intValue = (obj as Number).toInt()
                val source = this.target as PageSource
                val callable = IndexedCallable(intValue, 1, source)
                val deferred = DeferredSingle(callable)
                val fallback = IndexedFallback(intValue)
                return Assembly.wrap(FallbackSingle(deferred, fallback, null))
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 0 prints the HashMap's contents; any other kind uses Object's default identity
            // string.
            0 -> (this.target as HashMap<*, *>).toString()
            else -> super.toString()
        }
    }
}

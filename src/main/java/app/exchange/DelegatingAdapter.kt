/*
 * Holds many small, unrelated Rx callbacks in one class, with `kind`, fixed at construction,
 * choosing which branch runs and `target` holding the object that branch casts to and works on.
 * `accept` pushes values into relays, stores and subscriptions. Single-argument `apply` builds
 * Singles or transformed lists, and `test` filters on scanner state. The seven-argument `apply`
 * assembles the exchange form's item list from the selected inputs. The byte-writing helpers
 * instead treat `target` as a `ByteArrayOutputStream`; the no-argument constructor supplies a
 * fresh stream.
 */
package app.exchange

import app.adapters.BiFunctionAdapter
import app.alerts.edit.PriceAlertBase
import app.alerts.edit.AlertDraft
import app.api.RateResponse
import app.bottomnav.BottomNavigationBase
import app.transfer.TaggedCallback
import app.buy2.ExchangeViewModel
import app.buy2.catalog.FiatOption
import app.buy2.form.AddressInfo
import app.buy2.form.AssetSelection
import app.buy2.form.CountrySelection
import app.buy2.form.FieldType
import app.buy2.form.FormDetails
import app.buy2.form.FormField
import app.buy2.form.FormMode
import app.buy2.form.FormState
import app.buy2.form.HintItem
import app.buy2.form.Notice
import app.buy2.form.ProviderItem
import app.buy2.form.StatusLine
import app.chart.ChartParameter
import app.combiners.PortfolioCombiner
import app.exchange3.TokenInsertAdapter
import currency.FiatCurrency
import app.images.ImageSource
import app.list.ListItem
import app.alerts.AnalyticsEvent
import app.popup.TechnicalWorksInfo
import app.navigation.Command
import app.portfolio.BalanceMapper
import app.portfolio.PortfolioPm
import base.BasePresenter
import presentation.Presenter
import app.rx.combine.BigDecimalUtils
import app.rx.combine.RxUtils
import app.rx.relay.RelayExtensions
import app.rx.streams.RelayStreams
import app.scan.QrScanPresenter
import app.sorting.SortComparator
import result.DataState
import common.EventWrapper
import state.LoadState
import app.swap.ExchangeRate
import app.swap.RateStatus
import app.swap.model.RateType
import app.swap.TokenInfo
import app.sync.TokenSyncPm
import app.tokens.Erc20TokenSyncUseCase
import app.tokens.events.SyncedTokens
import app.transaction.details.DispatchingAdapter
import app.ui.flows.TransactionPreviewPm
import wallet.currency.WalletCurrencyPm
import wallet.paper.NetworkHolder
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.rx3.rxSingle
import screens.SyncViewModel
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

class DelegatingAdapter : io.reactivex.rxjava3.functions.Consumer<Any?>, Function<Any?, Any?>, io.reactivex.rxjava3.functions.Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, Predicate<Any?>, pp.h_2 {
    /**
     * Writes all bytes of `c.encoded` to the target stream, rethrowing any failure as a
     * `RuntimeException` that keeps the original message and cause.
     */
    fun writeEncoded(c: zs.c_2) {
        try {
            (target as ByteArrayOutputStream).write(c.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Appends the whole array to the target stream, with failures wrapped the same way as in
     * `writeEncoded`.
     */
    fun writeBytes(bs: ByteArray) {
        try {
            (target as ByteArrayOutputStream).write(bs)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    // Writes the value as four big-endian bytes.
    fun writeInt(value: Int) {
        // Each `write` keeps only the low eight bits, so the shifts pick out one byte at a time.
        // For example, 258 writes 0, 0, 1, 2, and -1 writes 255 four times because `ushr` fills
        // with zeros.
        val stream = target as ByteArrayOutputStream
        stream.write(value.ushr(24).toByte().toInt())
        stream.write(value.ushr(16).toByte().toInt())
        stream.write(value.ushr(8).toByte().toInt())
        stream.write(value.toByte().toInt())
    }

    // Selects which of the merged behaviours this instance performs.
    val kind: Int
    /**
     * Each branch casts this to the type it expects, so an instance built with a `kind` that does
     * not match its object fails with a `ClassCastException` at the first cast.
     */
    val target: Any?
    constructor() : this(ByteArrayOutputStream(), 5)

    /**
     * Every instance ends up here. The no-argument form pairs a new `ByteArrayOutputStream` with
     * kind 5, which is the pairing the byte-writing helpers rely on.
     */
    constructor(`object`: Any?, i: Int) {
        kind = i
        target = `object`
    }

    /**
     * Walks the candidates found on `target` for the name taken from `classId`. It returns the
     * first non-null answer from a candidate of type `pp.n_2`, or null when none answers.
     */
    override fun a(classId: cp.b_2): pp.g_2? {
        val fqName = classId.g()
        for (p0 in C8.j_2.z(target as Do.I_2, fqName)) {
            if (p0 is pp.n_2) {
                val p1 = p0.G0().a(classId)
                if (p1 != null) {
                    return p1
                }
            }
        }
        return null
    }

    override fun accept(p0: Any?) {
        // Kinds not listed below fall through to the `NetworkHolder` branch.
        when (kind) {
            0 -> {
                val b = p0 as Boolean

                (target as WalletViewModel2).dataStore.saveFlag(b)
            }
            1 -> {
                val qualityEvent = p0 as EventWrapper<*>

                // Only wrappers that report `isValid` open the dialog, and the `!!` on `data`
                // throws if such a wrapper carries none.
                if (qualityEvent.isValid) {
                    val analytics = (target as BottomNavigationBase).analytics
                    val v = qualityEvent.data!! as TechnicalWorksInfo

                    val title = v.title
                    val message = v.message
                    val url = v.url
                    // Title, message and url go unchanged into one `ShowInfoDialog` command on the
                    // analytics command relay.
                    analytics.commands.accept(Command.ShowInfoDialog(title, message, url))
                }
            }
            2 -> {
                val disposable = (target as TransactionPreviewPm).state

                // The incoming value is ignored; the current value of `source` is read at call
                // time and re-emitted into `state`.
                Presenter.emit(disposable, (target as TransactionPreviewPm).source.get())
            }
            7 -> {
                val mediaState = p0 as DataState<*>

                val loading = mediaState.isLoading
                val q = target as TokenSyncPm

                // While the result is still loading, `syncFinished` receives true.
                if (loading) {
                    q.syncFinished.accept(true)
                } else {
                    val synChState = mediaState.data

                    if (synChState != null) {
                        val tokenSync = synChState as TokenInfo
                        // Any earlier token subscription is disposed before the new one is stored,
                        // so at most one is kept in `tokenDisposable`.
                        val disposable = q.tokenDisposable

                        if (disposable != null) {
                            disposable.dispose()
                        }

                        val networks = q.networks
                        // The first network value is then flat-mapped together with the token, and
                        // the resulting Single is subscribed with the two callbacks below.
                        val isSyncing = RelayExtensions.firstValue(networks, networks)

                        q.tokenDisposable = RxUtils.scheduleSingle(isSyncing.flatMap(BiFunctionAdapter(3, q, tokenSync))).m(TaggedCallback(q, 8), TokenInsertAdapter(q, 7))
                    } else if (mediaState.error != null) {
                        q.syncFinished.accept(false)
                    }
                }
            }
            10 -> {
                val k = p0 as SyncedTokens

                (target as Erc20TokenSyncUseCase).results.accept(EventWrapper(k))
            }
            else -> {
                // Disposes any pending send subscription, logs the confirm-click analytics event
                // and then signals `closeEvents`, in that order.
                val q = target as NetworkHolder
                val disposable = q.sendDisposable

                if (disposable != null) {
                    disposable.dispose()
                }
                val tracker = q.tracker
                val event = AnalyticsEvent("send_click_confirm")
                tracker.analytics.client.log(event)
                BasePresenter.signal(q.closeEvents)
            }
        }
    }

    override fun apply(p0: Any?): Any? {
        // Kinds not listed below fall through to the `PortfolioPm` branch.
        return when (kind) {
            3 -> {
                val q = target as SyncViewModel
                // `rxSingle` is cold, so `loadSyncState` runs only when the returned Single is
                // subscribed, once per subscription.
                val candles = rxSingle { q.loadSyncState() }

                candles
            }
            4 -> {
                // `target` is an index. The entry at that index has its visibility flipped in a
                // copy of the list, and the input list itself is never changed.
                var list = p0 as List<Any?>

                val f = target as Int?
                val disposable = list.getOrNull(f!!) as ChartParameter?

                if (disposable != null) {
                    val mainList = list.toMutableList()
                    list = mainList
                    mainList[f] = ChartParameter(disposable.parameterName, disposable.id, !disposable.isVisible)
                }
                list
            }
            6 -> {
                val t = p0 as List<*>

                // Each response becomes one `ExchangeRate`, whose first argument is the response's
                // position in the list.
                t.mapIndexed { i, response ->
                    val c = response as RateResponse
                    // The provider string is matched exactly, and any string not listed gives
                    // `RateType.UNKNOWN`.
                    val interimStatus = when (c.provider) {
                        "changelly_fixed" -> RateType.FIXED_RATE
                        "yetanotherdefi" -> RateType.DEX
                        "changelly" -> RateType.FLOATING_RATE
                        else -> RateType.UNKNOWN
                    }

                    // Status matching is exact and case-sensitive, so "success" maps to
                    // `RateStatus.UNKNOWN`.
                    val paymentId = when (c.status) {
                        "SUCCESS" -> RateStatus.SUCCESS
                        "PAIR_NOT_FOUND" -> RateStatus.PAIR_NOT_FOUND
                        "OUT_OF_RANGE" -> RateStatus.OUT_OF_RANGE
                        else -> RateStatus.UNKNOWN
                    }
                    val status = c.amount
                    // `BigDecimal(String)` throws `NumberFormatException` for text that is not a
                    // number, which fails the whole mapping. Rate and fee go through
                    // `parseDecimal` instead.
                    val fromAmount = BigDecimal(status)
                    val paymentDate = BigDecimalUtils.parseDecimal(c.rate)
                    val status2 = c.minAmount
                    // The minimum and maximum are optional and stay null when absent.
                    val toAmount = (if ((status2 != null)) BigDecimal(status2) else null)
                    val status3 = c.maxAmount
                    val floatingRatePrediction = (if ((status3 != null)) BigDecimal(status3) else null)
                    val redirectUrl = BigDecimalUtils.parseDecimal(c.fee)
                    val errorMessage = c.timestamp
                    val orderID = c.expiresAt

                    // The locals are passed positionally: index, type, status, amount, rate, min,
                    // max, fee, timestamp and expiry. A missing expiry becomes 0.
                    ExchangeRate(
                            i,
                            interimStatus,
                            paymentId,
                            fromAmount,
                            paymentDate,
                            toAmount,
                            floatingRatePrediction,
                            redirectUrl,
                            errorMessage,
                            orderID ?: 0L)
                }
            }
            12 -> {
                val a = p0 as FiatCurrency
                // Passes `fiatCurrencies` through `u` with a kind-11 `DispatchingAdapter` bound to
                // the chosen currency. Only the first result is kept, and `firstOrError` fails
                // with `NoSuchElementException` if nothing is emitted.
                val accounts = (target as WalletCurrencyPm).fiatCurrencies.u(DispatchingAdapter(a, 11))

                accounts.firstOrError()
            }
            14 -> {
                val a = p0 as AlertDraft
                val q = target as PriceAlertBase
                val repository = q.alertRepository
                val targetPrice = a.targetPrice
                val direction = a.direction
                // Creates the alert from the draft's target price and direction through the
                // suspending repository call, wrapped as a Single by `scheduleRxSingle`.
                val alert = RxUtils.scheduleRxSingle(rxSingle { repository.createAlert(targetPrice, direction) })

                // The kind-12 adapter runs as a side effect on success, and the created result
                // still flows on downstream.
                alert.doOnSuccess(DispatchingAdapter(q, 12))
            }
            else -> {
                // Takes one balance snapshot and one currency value and combines them with
                // `PortfolioCombiner`. The zip waits for both, and an error in either fails the
                // result.
                val q = target as PortfolioPm
                val balances = q.balanceRepository.observeBalance(q.walletAddress)
                val totals = balances.firstOrError().map(BalanceMapper)
                val relay = q.currencyRelay
                val currencies = RelayStreams.observe(relay, relay)

                RxUtils.zipSingles(totals, currencies.firstOrError(), PortfolioCombiner(q))
            }
        }
    }

    /**
     * Rebuilds the whole form list on every combined emission. Along the way it pushes the address
     * info and the submit flag to the view model as side effects.
     */
    override fun apply(selectedCountry: Any?, selectedState: Any?, selectedFiat: Any?, selectedAsset: Any?, enteredAmount: Any?, formMode: Any?, formDetails: Any?): Any? {
        val departureBundle = selectedCountry as EventWrapper<*>
        val destinationBundle = selectedState as EventWrapper<*>
        val arrivalDate = selectedFiat as EventWrapper<*>
        val departureDate = selectedAsset as EventWrapper<*>
        val amountBundle = enteredAmount as EventWrapper<*>
        // The mode may arrive as null here, but the `!!` further down throws in that case.
        val s = formMode as FormMode?
        val departureAirport = formDetails as EventWrapper<*>
        val fragmentView = target as ExchangeViewModel

        val depatureBundle1 = departureBundle.data as CountrySelection?
        val currency = depatureBundle1?.country
        val tokenSymbol = currency?.states
        // The state only has to be valid when the selected country has states.
        val isValidAddress =
                if (!((depatureBundle1 == null || currency == null || tokenSymbol == null || tokenSymbol.isEmpty()))) {
                    destinationBundle.isValid
                } else {
                    true
                }

        // The form is valid only when the country, the conditional state, the fiat and the asset
        // wrappers are all valid. The entered amount does not take part.
        val result = departureBundle.isValid && isValidAddress && arrivalDate.isValid && departureDate.isValid

        val feeBundle = (departureAirport.data as FormDetails?)

        var addressKey: String = ""
        // Address info is emitted only when details exist, and each missing field becomes an empty
        // string.
        if (feeBundle != null) {
            val modeAddress = feeBundle.modeAddress ?: ""
            val contractAddress = feeBundle.contractAddress ?: ""
            val contractName = feeBundle.contractName ?: ""
            val tokenType = feeBundle.tokenType ?: ""

            val send1 = AddressInfo(tokenType, modeAddress, contractAddress, contractName)

            Presenter.emit(fragmentView.addressInfo, send1)
        }

        val feeAmountBundle = (departureAirport.data as FormDetails?)

        // The submit flag is pushed on every call, including when details are absent.
        val feeAmount = (BigDecimalUtils.orFalse(feeAmountBundle?.isSubmitEnabled))

        fragmentView.submitEnabled.accept(feeAmount)

        val tokenBundle = (arrivalDate.data as FiatOption?)
        val toAddressBundle = (departureDate.data as AssetSelection?)
        val memoBundle = (amountBundle.data as String?)
        val mode = s!!

        val composer = fragmentView.formBuilder
        val resources = composer.resources

        val state: FormState
        // Items are added in a fixed order: the amount field, then an optional country hint, the
        // asset field, an optional asset hint, an optional limit line, an optional provider row
        // and an optional notice.
        if (mode is FormMode.Ready) {
            val items = ArrayList<ListItem>()
            val fiatIcon = if (tokenBundle != null) {
                val iconUrl = tokenBundle.iconUrl
                ImageSource(iconUrl, iconUrl)
            } else {
                null
            }
            val fiatName = tokenBundle?.name ?: resources.getString(2131952370)
            val hasCountryHint = feeAmountBundle?.countryHint?.let { !it.isBlank() } ?: false
            val countryHint = feeAmountBundle?.countryHint ?: ""
            val amount = memoBundle ?: ""
            val fieldType = FieldType.COUNTRY
            // The overall validity computed above is passed into the amount field together with
            // the hint flag.
            items.add(FormField.Selector.AmountField(fiatIcon, fiatName, amount, result, hasCountryHint, 20))
            if (hasCountryHint) {
                // The first four characters are cut off for the short form; a shorter hint gives an
                // empty one. For example, "abcdefg" gives "efg".
                val shortHint = countryHint.drop(4)
                items.add(HintItem(countryHint, null, shortHint, 6))
            }
            val assetIcon = if (toAddressBundle != null) {
                val asset = toAddressBundle.asset
                ImageSource(asset.logoUrl, asset.logoFallbackUrl)
            } else {
                null
            }
            val networkIcon = if (toAddressBundle != null) toAddressBundle.network.icon else null
            val assetName = toAddressBundle?.asset?.name ?: resources.getString(2131952370)
            val networkName = toAddressBundle?.asset?.networkName
            // Without details the asset field shows `LoadState.Empty`.
            val assetState = feeAmountBundle?.assetState ?: LoadState.Empty
            val hasAssetHint = feeAmountBundle?.assetHint?.let { !it.isBlank() } ?: false
            if (feeAmountBundle != null) {
                val assetHint = feeAmountBundle.assetHint
                if (assetHint != null) {
                    // `addressKey` only takes a value in this branch, and the asset hint item
                    // below displays it.
                    addressKey = assetHint
                }
            }
            items.add(FormField.Selector.AssetField(assetIcon, networkIcon, assetName, networkName, assetState, hasAssetHint))
            if (hasAssetHint) {
                items.add(HintItem(addressKey, null, null, 14))
            }
            val limitState = feeAmountBundle?.limitState ?: LoadState.Empty
            // A loaded limit shows its value, cast to `String`, in the primary text colour.
            // Loading shows a progress line, and Failed or Empty adds no line.
            val status = when (limitState) {
                is LoadState.Loaded<*> -> StatusLine.Text(limitState.value as String, android.R.attr.textColorPrimary)
                is LoadState.Loading -> StatusLine.Progress
                is LoadState.Failed, is LoadState.Empty -> null
                else -> throw NoWhenBranchMatchedException()
            }
            if (status != null) {
                items.add(status)
            }
            val isVerified = feeAmountBundle?.isVerified ?: false
            val provider = feeAmountBundle?.modeAddress
            val notice = feeAmountBundle?.notice
            // The provider row appears only when a provider address is present and the details are
            // not verified.
            if (provider != null && !isVerified) {
                // `feeAmountBundle` is non-null here because `provider` was read from it. A null
                // provider list sorts as empty.
                val providerIcon = feeAmountBundle!!.providerIcon
                val providers = feeAmountBundle.providers
                val sortedProviders = (providers ?: emptyList()).sortedWith(SortComparator(1))
                items.add(ProviderItem.Selected(provider, providerIcon, sortedProviders))
            }
            if (notice != null) {
                val iconUrl = notice.iconUrl
                // The notice's single url serves as both image sources.
                val noticeIcon = if (iconUrl != null) ImageSource(iconUrl, iconUrl) else null
                items.add(HintItem(notice.text, noticeIcon, null, 12))
            }
            state = FormState(items)
        } else if (mode is FormMode.Unavailable) {
            // The unavailable mode ignores every input and always shows two headers and a provider
            // placeholder.
            val list = listOf<ListItem>(FormField.Header(2131952549), FormField.Header(2131952547), ProviderItem.Placeholder)
            state = FormState(list)
        } else {
            // Any other mode type throws `NoWhenBranchMatchedException`.
            if (mode !is FormMode.Initial) {
                throw NoWhenBranchMatchedException()
            }
            // `addressKey` is only assigned in the Ready branch, so here a null amount falls back
            // to its initial value.
            val amount = memoBundle ?: addressKey
            val string = resources.getString(2131952078)
            val caption = StatusLine.Text(string, android.R.attr.textColorSecondary)
            val string1 = resources.getString(2131952368)
            val fieldType = FieldType.COUNTRY
            val message = Notice.Message(string1)
            val string2 = resources.getString(2131952370)
            // The initial form shows the entered amount with both flags false, next to an asset
            // field that has no icon and an empty state.
            val amountField = FormField.Selector.AmountField(null, string2, amount, false, false, 278)
            val string3 = resources.getString(2131952370)
            val empty = LoadState.Empty
            val list = listOf<ListItem>(caption, message, amountField, FormField.Selector.AssetField(null, null, string3, null, empty, false))
            state = FormState(list)
        }

        return state
    }

    override fun test(p0: Any?): Boolean {
        // Passes values only while `scanInProgress` currently reads false, so anything arriving
        // during a scan is dropped.
        return !(target as QrScanPresenter).scanInProgress.current()
    }
}

package app.exchange

import app.api.RateResponse
import app.exchange.data.ExchangeRepository
import android.os.Bundle
import androidx.core.os.bundleOf
import app.fee.FeeDescription
import app.exchange.options.ExchangeOptionContent
import app.exchange.options.OptionAmount
import app.exchange.options.OptionNote
import app.exchange.provider.ExchangeProvider
import app.rx.combine.BigDecimalUtils
import app.swap.ExchangeRate
import app.swap.RateStatus
import app.swap.SwapPresenter
import app.exchange.state.ScreenState as PaymentState
import app.swap.model.RateType
import app.swap.model.SwapDetails
import app.swap3.ExchangeCurrency
import app.swap3.SwapController
import app.swap3.SwapService
import app.ui.rows.Formats
import base.BasePresenter
import data.Option
import exchangedi.ExchangeComponent
import logging.AppLogger
import result.DataWrapper
import entities.ExchangeDirection
import entities.ExchangeFee
import entities.ExchangeInput
import entities.ExchangePrompt
import exchange.ExchangeHistoryMessage
import exchange.ShowExchangeProcessingMessage
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import messages.MainMessage
import model.ExchangeModel
import option.OptionDetailsEntity
import option.OptionEntity
import option.OptionStatus
import common.EventWrapper
import result.DataState
import wallet.UserWallet
import wallet.Wallet
import resources.ResourcesRepository
import state.ExchangeContent
import swap.RatesRequest
import wallets.WalletsRepository

/**
 * The exchange form: the currencies given and got (those the pay server's combined list offers,
 * the first two to begin with), the amount given, and the providers' rates for them, asked again
 * (after a short pause in typing) on each change. A fixed rate picked is the swap [payment] orders
 * and pays from the user's wallet of the currency given (its network fee asked when that wallet
 * is chosen); a floating one is ordered on its details sheet and paid by [payment] the same way.
 * The order is paid out to the user's wallet of the currency got.
 */
class ExchangePm(
    val repository: ExchangeRepository,
    private val payment: SwapPresenter = ExchangeComponent(App.appComponent).swapPresenter,
    private val service: SwapService = App.appComponent.swapServiceProvider.get(),
    private val wallets: WalletsRepository = App.appComponent.walletRepositoryProvider.get(),
    private val resources: ResourcesRepository = App.appComponent.resourcesRepositoryProvider.get(),
) : BasePresenter() {

    /** The swap being made: the one [payment] pays from, and the floating details sheet orders. */
    private val swapController: SwapController get() = payment.program

    /** The form as it stands: its pair, the amount typed, the providers' rates, the provider picked and the balance given from. */
    data class ScreenState(
        val exchangePair: ExchangePair = ExchangePair(null, null),
        val amount: String = "",
        val rates: List<Quote> = emptyList(),
        val provider: String? = null,
        val balance: BigDecimal? = null,
    )

    data class ExchangePair(val fromAsset: ExchangeCurrency?, val toAsset: ExchangeCurrency?)

    /** A provider's rate: the server's answer and the form's reading of it. */
    data class Quote(val response: RateResponse, val rate: ExchangeRate)

    var screenState = ScreenState()
        private set

    val quoteLoader = QuoteLoader(this)

    /** Whether the swap picked is being ordered and paid. */
    private var submitting = false

    val content = state<ExchangeContent>()
    val loading = state(false)
    val error = state("")
    val canSubmit = state(false)

    /**
     * A floating rate was picked: the form shows its details sheet (app.ui.floatingdetails.FloatingDetailsFragment,
     * with these arguments) on the swap of [swapController], which orders it ([payment] pays it).
     */
    val floatingDetails = command<Bundle>()

    val backClicks = action<Unit>()
    val historyClicks = action<Unit>()
    val amountChanges = action<String>()
    val currencyChosen = action<Pair<ExchangeDirection, ExchangeCurrency>>()
    val swapClicks = action<Unit>()
    val optionClicks = action<ExchangeProvider>()
    val promptClicks = action<ExchangePrompt>()
    val refreshClicks = action<Unit>()
    val submitClicks = action<Unit>()

    /** Fires when the form changed in a way that needs new rates. */
    private val quoteRequests = action<Unit>()

    override fun onDestroy() {
        payment.onCleared()
    }

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(historyClicks.subscribe { navigationMessages.accept(ExchangeHistoryMessage()) })
        disposables.add(amountChanges.filter { it != screenState.amount }.subscribe {
            screenState = screenState.copy(amount = it)
            quoteRequests.accept(Unit)
        })
        disposables.add(currencyChosen.subscribe { (side, currency) ->
            val pair = screenState.exchangePair
            choose(if (side == ExchangeDirection.SEND) pair.copy(fromAsset = currency) else pair.copy(toAsset = currency))
        })
        disposables.add(swapClicks.subscribe {
            val pair = screenState.exchangePair
            choose(ExchangePair(pair.toAsset, pair.fromAsset))
        })
        disposables.add(optionClicks.subscribe {
            screenState = screenState.copy(provider = it.id)
            render()
        })
        disposables.add(promptClicks.ofType(ExchangePrompt.Suggestion::class.java).subscribe { amountChanges.accept(it.amount) })
        disposables.add(refreshClicks.subscribe { quoteRequests.accept(Unit) })
        // A fixed rate is ordered and paid by [payment]; a floating one opens its details sheet, which orders it.
        disposables.add(submitClicks.filter { !submitting && selected() != null }.doOnNext {
            submitting = true
            render()
        }.subscribe { if (selected()!!.rate.type == RateType.FLOATING_RATE) floating(selected()!!) else payment.events.accept(Unit) })
        disposables.add(payment.stateRelay.subscribe { state ->
            submitting = state == PaymentState.Loading
            loading.accept(submitting)
            error.accept(if (state is PaymentState.Error.Message) state.text else "")
            render()
        })
        disposables.add(payment.idleSignal.subscribe {
            submitting = false
            loading.accept(false)
            render()
            val from = screenState.exchangePair.fromAsset?.name?.uppercase().orEmpty()
            val missing = if (payment.program.walletState.value?.isPresent == true) R.string.exchange_no_fee else R.string.exchange_no_wallet
            error.accept(resources.getString(missing).format(from))
        })
        // The fixed-rate swap ordered and paid is followed in the processing dialog.
        disposables.add(payment.submitted().subscribe { navigationMessages.accept(ShowExchangeProcessingMessage()) })
        payment.onStart()
        disposables.add(
            quoteRequests.doOnNext {
                screenState = screenState.copy(rates = emptyList())
                render()
            }
                .debounce(QUOTE_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { loadQuotes() }
                .subscribe()
        )
        loadCurrencies()
    }

    private fun loadCurrencies() {
        loading.accept(true)
        disposables.add(
            repository.loadPairs(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.accept(false)
                    val currencies = repository.currencies().map { ExchangeCurrency(it.code, it.name, it.network, it.icon) }
                    val pair = screenState.exchangePair
                    val from = pair.fromAsset ?: currencies.firstOrNull()
                    choose(ExchangePair(from, pair.toAsset ?: currencies.firstOrNull { it.name != from?.name }))
                }, {
                    loading.accept(false)
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    /** Takes [pair] as the form's currencies: loads the balance given from and asks for rates. */
    private fun choose(pair: ExchangePair) {
        screenState = screenState.copy(exchangePair = pair, balance = null)
        payment.program.walletState.accept(DataWrapper(null))
        quoteRequests.accept(Unit)
        val from = pair.fromAsset ?: return
        disposables.add(
            wallets.observeWallets().firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (screenState.exchangePair.fromAsset != from) return@subscribe
                    val wallet = list.firstOrNull { it.ticker().equals(from.name, ignoreCase = true) && UserWallet(it).network() == from.network }
                    screenState = screenState.copy(balance = wallet?.balance)
                    render()
                    // The swap is paid from this wallet, with its network fee.
                    payment.program.walletState.accept(DataWrapper(wallet))
                    if (wallet != null) disposables.add(payment.balanceRepository.load(wallet).subscribeOn(Schedulers.io()).subscribe({}, { AppLogger.e(it) }))
                }, { error.accept(Formats.error(resources, it)) })
        )
    }

    private fun loadQuotes(): Observable<List<Quote>> {
        val pair = screenState.exchangePair
        if (screenState.amount.toBigDecimalOrNull()?.signum() != 1 || pair.fromAsset == null || pair.toAsset == null) {
            loading.accept(false)
            return Observable.empty()
        }
        loading.accept(true)
        error.accept("")
        return quoteLoader.load(pair.fromAsset, pair.toAsset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                loading.accept(false)
                screenState = screenState.copy(rates = it)
                render()
            }
            .doOnError {
                loading.accept(false)
                error.accept(Formats.error(resources, it))
            }
            .toObservable()
            .onErrorResumeNext { Observable.empty() }
    }

    /** The rates offered for the amount: floating and fixed ones that came back SUCCESS. */
    private fun options(): List<Quote> =
        screenState.rates.filter { it.rate.status == RateStatus.SUCCESS && it.rate.type in OFFERED }

    /** The option picked, or the first one when none is. */
    private fun selected(): Quote? = options().let { all -> all.firstOrNull { it.response.provider == screenState.provider } ?: all.firstOrNull() }

    private fun render() {
        val state = screenState
        val from = state.exchangePair.fromAsset
        val to = state.exchangePair.toAsset
        val chosen = selected()
        val send = ExchangeModel(from, state.amount, ExchangeInput.Amount(PRECISION, SCALE), prompt(from))
        val got = chosen?.rate?.amount?.stripTrailingZeros()?.toPlainString().orEmpty()
        val get = ExchangeModel(to, got, ExchangeInput.Display, null)
        val items = options().map { option(it, it == chosen, from!!, to!!) }
        content.accept(ExchangeContent(send, ExchangeContent.Swap(from != null && to != null), get, items))
        // Not while the form says the balance given from can't pay the amount.
        canSubmit.accept(chosen != null && !submitting && items.none { it is ExchangeOptionContent.Option && it.fee is ExchangeFee.Error })
        // The swap the submit orders and pays: the rate picked, for the amount typed.
        val amount = state.amount.toBigDecimalOrNull()
        payment.quoteService.entity.accept(Option(if (chosen == null || amount == null || from == null || to == null) null else
            SwapDetails(chosen.response.id, from, to, amount, chosen.rate.fee ?: BigDecimal.ZERO, chosen.rate.type)))
    }

    /** The line under the amount given: why no provider gives a rate for it, when none does. */
    private fun prompt(from: ExchangeCurrency?): ExchangePrompt? {
        if (from == null || options().isNotEmpty()) return null
        val rates = screenState.rates.map { it.rate }
        if (rates.any { it.status == RateStatus.PAIR_NOT_FOUND }) return ExchangePrompt.Message(resources.getString(R.string.exchange_pair_not_found))
        val outOfRange = rates.firstOrNull { it.status == RateStatus.OUT_OF_RANGE } ?: return null
        val amount = screenState.amount.toBigDecimalOrNull() ?: return null
        val min = outOfRange.minAmount
        val max = outOfRange.maxAmount
        val ticker = from.name.uppercase()
        return when {
            min != null && amount < min ->
                ExchangePrompt.Suggestion(resources.getString(R.string.exchange_min_amount).format(Formats.crypto(min, ticker)), min.stripTrailingZeros().toPlainString())
            max != null && amount > max ->
                ExchangePrompt.Suggestion(resources.getString(R.string.exchange_max_amount).format(Formats.crypto(max, ticker)), max.stripTrailingZeros().toPlainString())
            else -> null
        }
    }

    private fun option(quote: Quote, selected: Boolean, from: ExchangeCurrency, to: ExchangeCurrency): ExchangeOptionContent {
        val rate = quote.rate
        val ticker = to.name.uppercase()
        val fixed = rate.type == RateType.FIXED_RATE
        val title = resources.getString(if (fixed) R.string.exchange_fixed_rate else R.string.exchange_floating_rate)
        val amount = Formats.crypto(rate.amount, ticker)
        val fee = Formats.crypto(rate.fee ?: BigDecimal.ZERO, ticker)
        val note = resources.getString(R.string.exchange_rate_note)
            .format(from.name.uppercase(), rate.rate?.stripTrailingZeros()?.toPlainString().orEmpty(), ticker, fee)
        val given = screenState.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val balance = screenState.balance
        return ExchangeOptionContent.Loaded(
            title, selected, ExchangeProvider(quote.response.provider),
            if (fixed) OptionAmount.Value(amount) else OptionAmount.Estimate("≈ $amount", true),
            OptionNote.Info(note),
            if (balance != null && balance < given) ExchangeFee.Error(from.name) else ExchangeFee.Amount(fee)
        )
    }

    /** The floating rate [chosen]: its swap goes on [swapController] and the form opens its details sheet. */
    private fun floating(chosen: Quote) {
        val from = screenState.exchangePair.fromAsset!!
        val to = screenState.exchangePair.toAsset!!
        val amount = screenState.amount.toBigDecimal()
        loading.accept(true)
        error.accept("")
        disposables.add(
            Single.zip(payment.walletRepository.wallet(from), payment.walletRepository.wallet(to)) { sent, got -> Pair(sent, got) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { (sent, got) -> details(chosen, sent, got, from, to, amount) }
                .doFinally {
                    submitting = false
                    loading.accept(false)
                    render()
                }
                .subscribe({ floatingDetails.accept(it) }, { error.accept(Formats.error(resources, it)) })
        )
    }

    /**
     * The swap of the floating rate [quote] ([amount] of [from] from the wallet [sent] for [to] to the
     * wallet [got]) put on [swapController], and the arguments of its details sheet.
     */
    private fun details(quote: Quote, sent: Wallet, got: Wallet, from: ExchangeCurrency, to: ExchangeCurrency, amount: BigDecimal): Bundle {
        swapController.walletState.accept(EventWrapper(sent))
        swapController.input.accept(EventWrapper(amount))
        swapController.receiveWallet.accept(DataState.Data(got))
        swapController.request.accept(RatesRequest(from.name, from.network, amount.toPlainString(), to.name, to.network))
        val rate = quote.rate
        val fee = rate.fee ?: BigDecimal.ZERO
        val option = OptionEntity(OptionDetailsEntity(
            rate.id, rate.type, OptionStatus.valueOf(rate.status.name), amount, rate.amount,
            rate.minAmount, rate.maxAmount, fee, rate.timestamp, rate.expiresAt
        ))
        return bundleOf(
            "option_key" to option,
            "provider_key" to rate.type.ordinal,
            "fee_amount_key" to fee.toPlainString(),
            "fee_description_key" to FeeDescription(resources.getString(R.string.exchange_network_fee), to.name),
        )
    }

    /** Asks the providers' rates for the form's amount of one currency in another. */
    class QuoteLoader(private val pm: ExchangePm) {

        fun load(fromAsset: ExchangeCurrency, toAsset: ExchangeCurrency): Single<List<Quote>> {
            val amount = pm.screenState.amount.toBigDecimalOrNull()?.toPlainString().orEmpty()
            return pm.service.rates(RatesRequest(fromAsset.name, fromAsset.network, amount, toAsset.name, toAsset.network))
                .map { answer -> answer.mapIndexed { i, response -> Quote(response, rate(i, response)) } }
        }

        /** The form's reading of the server's rate (its place [i] in the answer is its id). */
        private fun rate(i: Int, c: RateResponse): ExchangeRate {
            // Provider and status strings not listed here map to UNKNOWN instead of failing.
            val type = RateType.of(c.provider)
            val status = when (c.status) {
                "SUCCESS" -> RateStatus.SUCCESS
                "PAIR_NOT_FOUND" -> RateStatus.PAIR_NOT_FOUND
                "OUT_OF_RANGE" -> RateStatus.OUT_OF_RANGE
                else -> RateStatus.UNKNOWN
            }
            return ExchangeRate(
                i, type, status, BigDecimal(c.amount), BigDecimalUtils.parseDecimal(c.rate),
                c.minAmount?.let(::BigDecimal), c.maxAmount?.let(::BigDecimal), BigDecimalUtils.parseDecimal(c.fee),
                c.timestamp, c.expiresAt ?: 0L
            )
        }
    }

    private companion object {
        const val QUOTE_DELAY_MS = 500L
        const val PRECISION = 26
        const val SCALE = 8
        val OFFERED = setOf(RateType.FLOATING_RATE, RateType.FIXED_RATE)
    }
}

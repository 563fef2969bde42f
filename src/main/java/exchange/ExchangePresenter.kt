package exchange

import app.exchange.model.CreateOrderRequest
import app.swap3.ExchangeCurrency
import app.swap3.ExchangeQuote
import app.swap3.SwapService
import app.ui.rows.Formats
import base.BasePresenter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import messages.MainMessage
import resources.ResourcesRepository

/**
 * The exchange form: the currencies given and got (the first two the service offers to begin
 * with), the amount given and the rate kind. Each change asks the service for a quote again (after
 * a short pause in typing); the order is made on the quote shown, paid out to the address entered,
 * and the processing dialog of that order opens.
 */
class ExchangePresenter(
    private val service: SwapService,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    private var from: ExchangeCurrency? = null
    private var to: ExchangeCurrency? = null
    private var amount: BigDecimal? = null
    private var fixedRate = false
    private var quote: ExchangeQuote? = null
    private var address = ""
    private var refundAddress = ""
    private var submitting = false

    val fromText = state(resources.getString(R.string.exchange_from).format("-"))
    val toText = state(resources.getString(R.string.exchange_to).format("-"))
    val quoteText = state("")
    val loading = state(false)
    val error = state("")
    val canSubmit = state(false)

    val backClicks = action<Unit>()
    val historyClicks = action<Unit>()
    val currencyChosen = action<Pair<String, ExchangeCurrency>>()
    val amountChanges = action<String>()
    val fixedRateChanges = action<Boolean>()
    val addressChanges = action<String>()
    val refundAddressChanges = action<String>()
    val submitClicks = action<Unit>()

    /** Fires when the form changed in a way that needs a new quote. */
    private val quoteRequests = action<Unit>()

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(historyClicks.subscribe { navigationMessages.accept(ExchangeHistoryMessage()) })
        disposables.add(currencyChosen.subscribe { (side, currency) ->
            if (side == ExchangeCurrencySelectorDialog.SIDE_FROM) from = currency else to = currency
            renderCurrencies()
            quoteRequests.accept(Unit)
        })
        disposables.add(amountChanges.subscribe {
            amount = it.trim().toBigDecimalOrNull()?.takeIf { value -> value.signum() > 0 }
            quoteRequests.accept(Unit)
        })
        disposables.add(fixedRateChanges.subscribe {
            fixedRate = it
            quoteRequests.accept(Unit)
        })
        disposables.add(addressChanges.subscribe { address = it.trim(); renderSubmit() })
        disposables.add(refundAddressChanges.subscribe { refundAddress = it.trim() })
        disposables.add(submitClicks.subscribe { submit() })
        disposables.add(
            quoteRequests.doOnNext {
                quote = null
                quoteText.accept("")
                renderSubmit()
            }
                .debounce(QUOTE_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { loadQuote() }
                .subscribe()
        )
        loadCurrencies()
    }

    private fun loadCurrencies() {
        loading.accept(true)
        disposables.add(
            service.currencies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ currencies ->
                    loading.accept(false)
                    if (from == null) from = currencies.getOrNull(0)
                    if (to == null) to = currencies.getOrNull(1)
                    renderCurrencies()
                }, {
                    loading.accept(false)
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    /** The quote for the form as it stands; nothing when the form is not filled in. */
    private fun loadQuote(): Observable<ExchangeQuote> {
        val from = from ?: return Observable.empty()
        val to = to ?: return Observable.empty()
        val amount = amount ?: return Observable.empty()
        if (from == to) return Observable.empty()
        loading.accept(true)
        error.accept("")
        return service.quote(from, to, amount.toPlainString(), fixedRate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { quote ->
                loading.accept(false)
                this.quote = quote
                quoteText.accept(describe(quote))
                renderSubmit()
            }
            .doOnError {
                loading.accept(false)
                error.accept(Formats.error(resources, it))
            }
            .toObservable()
            .onErrorResumeNext { Observable.empty() }
    }

    private fun describe(quote: ExchangeQuote): String {
        val text = resources.getString(R.string.exchange_quote).format(
            Formats.crypto(quote.amountTo, quote.to.uppercase()),
            quote.rate.stripTrailingZeros().toPlainString(),
            Formats.crypto(quote.networkFee, quote.to.uppercase())
        )
        val min = quote.min
        val max = quote.max
        if (min == null || max == null) return text
        return text + "\n" + resources.getString(R.string.exchange_quote_limits).format(
            Formats.crypto(min, quote.from.uppercase()),
            Formats.crypto(max, quote.from.uppercase())
        )
    }

    private fun submit() {
        val quote = quote ?: return
        val from = from ?: return
        val to = to ?: return
        if (address.isEmpty() || submitting) return
        submitting = true
        loading.accept(true)
        error.accept("")
        renderSubmit()
        val request = CreateOrderRequest(
            quote.id, from, to, quote.amountFrom, quote.networkFee,
            CreateOrderRequest.Addresses(address, refundAddress)
        )
        disposables.add(
            service.createOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitting = false
                    loading.accept(false)
                    renderSubmit()
                    navigationMessages.accept(ShowExchangeProcessingMessage())
                }, {
                    submitting = false
                    loading.accept(false)
                    renderSubmit()
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    private fun renderCurrencies() {
        fromText.accept(resources.getString(R.string.exchange_from).format(from?.let { label(it) } ?: "-"))
        toText.accept(resources.getString(R.string.exchange_to).format(to?.let { label(it) } ?: "-"))
    }

    private fun label(currency: ExchangeCurrency): String =
        currency.name.uppercase() + (currency.network?.let { " ($it)" } ?: "")

    private fun renderSubmit() {
        canSubmit.accept(quote != null && address.isNotEmpty() && !submitting)
    }

    private companion object {
        const val QUOTE_DELAY_MS = 500L
    }
}

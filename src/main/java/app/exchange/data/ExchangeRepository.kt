package app.exchange.data

import app.api.pay.PayApi
import app.api.pay.request.BuyParams
import app.api.pay.request.ChangellyOrderRequest
import app.api.pay.response.BuyDataResponse
import app.api.pay.response.ChangellyCombined
import app.api.pay.response.ChangellyPrice
import app.cache.ExchangeCache
import app.exchange.config.ExchangeConfig
import app.exchange.state.ExchangeFormState
import app.util.optionalRelay
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import common.EventWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import state.LoadState
import wallets.WalletsRepository

/**
 * The buy form and what the buy server offers for it: the currencies ([loadPairs], from the pay
 * server's combined list, kept in [cache]), the fiat paid and the coin bought (the [config]'s
 * defaults until the user picks), and the amount typed. [updates] fires each time the currencies
 * were loaded again; [order] orders a provider's offer, paid out to the user's wallet of the coin.
 */
class ExchangeRepository(
    private val api: PayApi,
    private val cache: ExchangeCache,
    private val config: ExchangeConfig,
    private val wallets: WalletsRepository
) {

    /** The pay server's currency list request. */
    val exchangeApi = CurrencyRequest(api)

    /** Fires each time the currencies were loaded again. */
    val updates: PublishRelay<Unit> = PublishRelay.create()

    private val pairs: BehaviorRelay<ChangellyCombined> = BehaviorRelay.create()
    private val fiat: BehaviorRelay<EventWrapper<ChangellyCombined.Fiat>> = optionalRelay(null)
    private val currency: BehaviorRelay<EventWrapper<ChangellyCombined.Currency>> = optionalRelay(null)
    private val amount: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    /**
     * The form once the currencies are there: the kept ones, or, with none kept or when [refresh]
     * is true, the pay server's answer.
     */
    fun loadPairs(refresh: Boolean): Observable<ExchangeFormState> {
        val kept = cache.pairs
        val answer = if (!refresh && kept != null) Single.just(kept) else exchangeApi.request().flatMap(ResponseMapper(this))
        return answer.map { form() }.toObservable()
    }

    /** The fiat paid, once there is one. */
    fun observeFromAssets(): Observable<EventWrapper<ChangellyCombined.Fiat>> = fiat.hide()

    /** The coin bought, once there is one. */
    fun observeToAssets(): Observable<EventWrapper<ChangellyCombined.Currency>> = currency.hide()

    /** The networks the coin bought runs on (one entry each). */
    fun observeNetworks(): Observable<List<String>> =
        Observable.combineLatest(pairs, currency) { all, chosen ->
            all.currencies.filter { it.code == chosen.value?.code }.mapNotNull { it.network }.distinct()
        }

    /** The fiat's limits: Loading until the currencies come, then Loaded with the fiat paid, Empty when it has none. */
    fun observeLimits(): Observable<LoadState> =
        Observable.combineLatest(pairs.map { true }.startWithItem(false), fiat) { loaded, chosen ->
            val value = chosen.value
            when {
                !loaded -> LoadState.Loading()
                value?.minAmount == null || value.maxAmount == null -> LoadState.Empty
                else -> LoadState.Loaded(value)
            }
        }

    /** The form whenever it changes: what the providers' offers are asked for. */
    fun observeRates(): Observable<ExchangeFormState> =
        Observable.combineLatest(fiat, currency, amount) { f, c, a -> ExchangeFormState(f.value, c.value, a) }.distinctUntilChanged()

    fun fiats(): List<ChangellyCombined.Fiat> = pairs.value?.fiats.orEmpty()

    fun currencies(): List<ChangellyCombined.Currency> = pairs.value?.currencies.orEmpty()

    fun selectFiat(value: ChangellyCombined.Fiat) = fiat.accept(EventWrapper(value))

    fun selectCurrency(value: ChangellyCombined.Currency) = currency.accept(EventWrapper(value))

    /** Keeps [text] as the amount typed; gives the form with it. */
    fun enter(text: String): ExchangeFormState {
        amount.accept(text)
        return form()
    }

    fun form(): ExchangeFormState = ExchangeFormState(fiat.value?.value, currency.value?.value, amount.value.orEmpty())

    /** The price request for the form; null until the fiat, the coin and a positive amount are there. */
    fun request(): BuyParams? {
        val form = form()
        val fiat = form.fiat ?: return null
        val currency = form.currency ?: return null
        val value = form.amount.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return null
        return BuyParams(fiat.code, value.toPlainString(), currency.code, currency.network)
    }

    /**
     * Orders [offer] for the form's amount, paid out to the address the user's wallet of the coin
     * bought (the first one with its ticker) receives on; fails when the user has no such wallet.
     */
    fun order(offer: ChangellyPrice): Single<BuyDataResponse> {
        val form = form()
        val coin = form.currency ?: return Single.error(IllegalStateException("No coin chosen"))
        return wallets.observeWallets().firstOrError()
            .map { list ->
                list.firstOrNull { it.ticker().equals(coin.code, ignoreCase = true) }
                    ?: throw NoSuchElementException("No ${coin.code.uppercase()} wallet")
            }
            .flatMap { wallet ->
                val address = if (wallet.address.isNotEmpty()) Single.just(wallet.address) else wallets.getAddress(wallet)
                address.flatMap { address ->
                    api.createChangellyOrder(
                        ChangellyOrderRequest(
                            offer.providerCode, offer.currencyFrom, offer.currencyTo, offer.amountFrom ?: form.amount,
                            coin.network, offer.paymentMethod, address, wallet.id
                        )
                    )
                }
            }
    }

    class CurrencyRequest(private val api: PayApi) {
        fun request(): Single<ChangellyCombined> = api.getChangellyCombined()
    }

    /**
     * Keeps the pay server's answer, keeps the fiat and coin chosen when still offered (else takes
     * the config's defaults, else the first ones), tells [updates], and passes the answer on.
     */
    class ResponseMapper(private val repository: ExchangeRepository) : Function<ChangellyCombined, Single<ChangellyCombined>> {
        override fun apply(response: ChangellyCombined): Single<ChangellyCombined> {
            val config = repository.config
            repository.cache.pairs = response
            repository.pairs.accept(response)
            val fiat = repository.fiat.value?.value?.let { kept -> response.fiats.firstOrNull { it.code == kept.code } }
                ?: response.fiats.firstOrNull { it.code.equals(config.defaultFiat, ignoreCase = true) } ?: response.fiats.firstOrNull()
            val currency = repository.currency.value?.value?.let { kept -> response.currencies.firstOrNull { it.code == kept.code && it.network == kept.network } }
                ?: response.currencies.firstOrNull { it.code.equals(config.defaultCurrency, ignoreCase = true) } ?: response.currencies.firstOrNull()
            repository.fiat.accept(EventWrapper(fiat))
            repository.currency.accept(EventWrapper(currency))
            repository.updates.accept(Unit)
            return Single.just(response)
        }
    }
}

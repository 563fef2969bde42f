package app.exchange.data

import app.swap3.ExchangeCurrency
import app.swap3.SwapApi
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The currencies the exchange trades, as the exchange form offers them: the assets to give
 * ([observeFromAssets]), the assets to get ([observeToAssets]) and the networks they run on
 * ([observeNetworks]). [loadPairs] asks the exchange ([exchangeApi]) for them, once or again when
 * refreshing; [updates] fires each time a new answer was kept.
 */
class ExchangeRepository(api: SwapApi) {

    /** The exchange's currency list request. */
    val exchangeApi = CurrencyRequest(api)

    /** Fires each time the currencies were loaded again. */
    val updates: PublishRelay<Unit> = PublishRelay.create()

    private val currencies: BehaviorRelay<List<ExchangeCurrency>> = BehaviorRelay.create()

    /**
     * The currencies: the ones kept, or, with none kept yet or when [refresh] is true, the
     * exchange's answer.
     */
    fun loadPairs(refresh: Boolean): Observable<List<ExchangeCurrency>> {
        val kept = currencies.value
        if (!refresh && kept != null) return Observable.just(kept)
        return exchangeApi.request().flatMap(ResponseMapper(this)).toObservable()
    }

    fun observeFromAssets(): Observable<List<ExchangeCurrency>> = currencies.hide()

    fun observeToAssets(): Observable<List<ExchangeCurrency>> = currencies.hide()

    /** The networks of the currencies, each once, in the order they first come. */
    fun observeNetworks(): Observable<List<String>> =
        currencies.map { list -> list.mapNotNull { it.network }.distinct() }

    class CurrencyRequest(private val api: SwapApi) {
        fun request(): Single<List<ExchangeCurrency>> = api.getCurrencies()
    }

    /** Keeps the exchange's answer, tells [updates], and passes the answer on. */
    class ResponseMapper(private val repository: ExchangeRepository) :
        Function<List<ExchangeCurrency>, Single<List<ExchangeCurrency>>> {
        override fun apply(response: List<ExchangeCurrency>): Single<List<ExchangeCurrency>> {
            repository.currencies.accept(response)
            repository.updates.accept(Unit)
            return Single.just(response)
        }
    }
}

package app.buy2.data

import app.api.pay.PayApi
import app.api.pay.request.BuyParams
import app.api.pay.response.ChangellyPrice
import app.exchange.data.ExchangeRepository
import app.list.ListItem
import com.jakewharton.rxrelay3.BehaviorRelay
import domain.ProviderSource
import dto.ProviderDto
import io.reactivex.rxjava3.core.Observable
import model.ProviderInfo

/**
 * The buy providers from the pay server: their offers for the buy form of [repository] (the
 * price request), asked again when the form changed or on refresh. The usable offers are kept
 * in [offers], best (most crypto) first; an answer with none fails with the first provider's reason.
 */
class PayProviderSource(private val api: PayApi, private val repository: ExchangeRepository) : ProviderSource {

    /** The usable offers for the form last asked for, best first; empty while there are none. */
    val offers: BehaviorRelay<List<ChangellyPrice>> = BehaviorRelay.createDefault(emptyList())

    @Volatile
    private var asked: BuyParams? = null

    /** The providers as rows, the best offer last (the providers list falls back to its last row). */
    override fun load(refresh: Boolean): Observable<List<ProviderDto>> = Observable.defer {
        val request = repository.request()
        when {
            request == null -> {
                keep(null, emptyList())
                Observable.just(emptyList())
            }
            !refresh && request == asked -> Observable.just(rows(offers.value.orEmpty()))
            else -> api.getChangellyPrices(request).map { prices ->
                val usable = prices.filter { it.errorMessage == null && it.amountExpectedTo?.toBigDecimalOrNull() != null }
                    .sortedByDescending { it.amountExpectedTo!!.toBigDecimal() }
                keep(request, usable)
                if (usable.isEmpty()) throw IllegalStateException(prices.firstNotNullOfOrNull { it.errorMessage } ?: "No offers")
                rows(usable)
            }.toObservable()
        }
    }

    /** No rows stand above the providers: the pay server keeps no payment cards. */
    override fun updates(): Observable<List<ListItem>> = Observable.just(emptyList())

    /** The offer of the provider [id] among the usable ones. */
    fun offer(id: String): ChangellyPrice? = offers.value.orEmpty().firstOrNull { it.providerCode == id }

    private fun keep(request: BuyParams?, usable: List<ChangellyPrice>) {
        asked = request
        offers.accept(usable)
    }

    private fun rows(usable: List<ChangellyPrice>): List<ProviderDto> =
        usable.reversed().map { ProviderDto(ProviderInfo(it.providerCode, null), it) }
}

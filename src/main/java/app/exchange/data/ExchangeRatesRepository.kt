package app.exchange.data

import app.buy2.data.PayProviderSource
import app.api.pay.response.ChangellyPrice
import app.exchange.state.ExchangeQuoteState
import domain.ProviderModel
import io.reactivex.rxjava3.core.Observable
import model.ProviderInfo
import model.ProviderSelectorDataModel
import state.LoadState

/**
 * The providers' offers for the buy form as the buy screen shows them: [observe] asks [source]
 * for them when the form changed (failing as the price request fails), then gives them with the
 * provider shown, again whenever the offers or the provider chosen in [providers] change.
 */
class ExchangeRatesRepository(private val source: PayProviderSource, private val providers: ProviderModel) {

    fun observe(): Observable<ExchangeQuoteState> = source.load(false).switchMap {
        Observable.combineLatest(source.offers, providers.selectedProvider) { offers, chosen -> state(offers, chosen.value) }
    }

    private fun state(offers: List<ChangellyPrice>, chosen: ProviderSelectorDataModel?): ExchangeQuoteState {
        if (offers.isEmpty()) return ExchangeQuoteState(LoadState.Idle, LoadState.Idle)
        val shown = chosen?.takeIf { choice -> offers.any { it.providerCode == choice.provider.id } }
            ?: ProviderSelectorDataModel(ProviderInfo(offers.first().providerCode, null), null)
        return ExchangeQuoteState(LoadState.Loaded(offers), LoadState.Loaded(shown))
    }
}

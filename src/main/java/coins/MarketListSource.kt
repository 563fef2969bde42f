package coins

import app.fiat.FiatCurrencyGateway
import currency.FiatCurrency
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import rates.api.CoinsListApi

/** The market's coins, priced in the selected fiat currency: the first [PAGE_SIZE] of the server's list. */
class MarketListSource(
    private val coinsListApi: CoinsListApi,
    private val fiatGateway: FiatCurrencyGateway,
) {
    /** The coins and the fiat currency their prices are in. */
    data class Market(val fiat: FiatCurrency, val coins: List<MarketCoin>)

    fun load(): Single<Market> =
        fiatGateway.observeFiatCurrency().firstOrError().flatMap { fiat ->
            rxSingle(Dispatchers.IO) { Market(fiat, coinsListApi.getCoinsList(fiat.code, 0, PAGE_SIZE).data) }
        }

    companion object {
        const val PAGE_SIZE = 250
    }
}

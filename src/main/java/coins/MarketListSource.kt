package coins

import app.fiat.FiatCurrencyGateway
import app.ui.rows.Formats
import currency.FiatCurrency
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import market.MarketData
import rates.api.CoinsListApi

/** The market's coins, priced in the selected fiat currency: the first [PAGE_SIZE] of the server's list. */
class MarketListSource(
    private val coinsListApi: CoinsListApi,
    private val fiatGateway: FiatCurrencyGateway,
) {
    /** The coins and the fiat currency their prices are in. */
    data class Market(val fiat: FiatCurrency, val coins: List<MarketCoin>)

    /** The fiat currency of the last load's prices. */
    @Volatile
    private var fiat: FiatCurrency? = null

    fun load(): Single<Market> =
        fiatGateway.observeFiatCurrency().firstOrError().flatMap { fiat ->
            rxSingle(Dispatchers.IO) { Market(fiat, coinsListApi.getCoinsList(fiat.code, 0, PAGE_SIZE).data) }
        }.doOnSuccess { fiat = it.fiat }

    /** [coin] of the last load as a coin list row shows it: its price in that load's fiat, its change in percent. */
    fun toMarketData(coin: MarketCoin): MarketData =
        MarketData(coin, Formats.fiat(fiat?.symbol ?: "", coin.price), coin.priceChange?.let { Formats.percent(it) })

    companion object {
        const val PAGE_SIZE = 250
    }
}

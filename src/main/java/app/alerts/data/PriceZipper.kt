package app.alerts.data

import assets.Asset
import currency.FiatCurrency
import io.reactivex.rxjava3.functions.Function3
import model.rates.HistoryPoint
import prices.AssetPriceHistory

/** The US dollar price history of an asset priced in the selected fiat currency. */
class PriceZipper(private val gateway: PriceGateway) :
    Function3<List<HistoryPoint>, List<FiatCurrency>, Asset, AssetPriceHistory> {

    override fun apply(history: List<HistoryPoint>, currencies: List<FiatCurrency>, asset: Asset): AssetPriceHistory =
        gateway.priceMapper.toPriceHistory(history, currencies, asset)
}

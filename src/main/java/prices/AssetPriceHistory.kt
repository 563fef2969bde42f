package prices

import assets.Asset
import currency.FiatCurrency
import model.rates.HistoryPoint

/** The price history of [asset] over a period, its points priced in [currency], oldest first. */
data class AssetPriceHistory(val asset: Asset, val currency: FiatCurrency, val points: List<HistoryPoint>)

package mappers

import quotes.PriceQuote
import assets.Asset
import currency.FiatCurrency
import currency.Rate
import model.rates.HistoryPoint
import prices.AssetPriceHistory
import prices.WalletPrice
import rates.CoinUsdRate
import rates.RatesResponse
import java.math.BigDecimal

/** Turns the price server's answers and the stored US dollar prices into each other and into fiat prices. */
class PriceMapper {

    fun toEntity(price: WalletPrice): CoinUsdRate = CoinUsdRate(price.walletId, price.usdPrice, price.updatedAt)

    /** The price in [quote] for the wallet [walletId], stamped now; a missing price counts as zero. */
    fun toWalletPrice(quote: PriceQuote, walletId: String): WalletPrice =
        WalletPrice(walletId, quote.price ?: BigDecimal.ZERO, System.currentTimeMillis())

    /** The stored US dollar [rates] in [currency], by their key. */
    fun toFiatPrices(currency: FiatCurrency, rates: List<CoinUsdRate>): Map<String, BigDecimal> =
        rates.associate { it.key to it.rate.multiply(currency.rate) }

    /** The stored US dollar [rates] in the selected one of [currencies]. */
    fun toSelectedFiatPrices(currencies: List<FiatCurrency>, rates: List<CoinUsdRate>): Map<String, BigDecimal> =
        toFiatPrices(currencies.first { it.selected }, rates)

    /** The rates of [response]; items missing currency or symbol are dropped, a missing rate or change is zero. */
    fun toRates(response: RatesResponse): List<Rate> = response.items()
        .filter { it.currency() != null && it.symbol() != null }
        .map { Rate(it.currency()!!, it.symbol()!!, it.rate() ?: BigDecimal.ZERO, it.change() ?: BigDecimal.ZERO) }

    /** The US dollar [history] of [asset] priced in the selected one of [currencies]. */
    fun toPriceHistory(history: List<HistoryPoint>, currencies: List<FiatCurrency>, asset: Asset): AssetPriceHistory {
        val currency = currencies.first { it.selected }
        return AssetPriceHistory(asset, currency, history.map { it.copy(price = it.price.multiply(currency.rate)) })
    }
}

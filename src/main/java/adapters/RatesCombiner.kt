package adapters

import currency.FiatCurrency
import io.reactivex.rxjava3.functions.BiFunction
import mappers.PriceMapper
import rates.CoinUsdRate
import java.math.BigDecimal

/** Kind 8: the stored US dollar prices in the given fiat currency, by key. */
class RatesCombiner(private val mapper: PriceMapper, private val kind: Int) :
    BiFunction<FiatCurrency, List<CoinUsdRate>, Map<String, BigDecimal>> {

    override fun apply(currency: FiatCurrency, rates: List<CoinUsdRate>): Map<String, BigDecimal> =
        when (kind) {
            8 -> mapper.toFiatPrices(currency, rates)
            else -> throw IllegalArgumentException("No rates combination of kind $kind")
        }
}

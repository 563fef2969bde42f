package converters

import currency.FiatCurrency
import io.reactivex.rxjava3.functions.BiFunction
import mappers.PriceMapper
import rates.CoinUsdRate
import java.math.BigDecimal

/** Kind 9: the stored US dollar prices in the selected fiat currency, by key. */
class PriceMapperFunction(private val mapper: PriceMapper, private val kind: Int) :
    BiFunction<List<FiatCurrency>, List<CoinUsdRate>, Map<String, BigDecimal>> {

    override fun apply(currencies: List<FiatCurrency>, rates: List<CoinUsdRate>): Map<String, BigDecimal> =
        when (kind) {
            9 -> mapper.toSelectedFiatPrices(currencies, rates)
            else -> throw IllegalArgumentException("No price mapping of kind $kind")
        }
}

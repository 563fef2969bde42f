/*
 * Holds either one-day price points with an optional exchange rate, or nothing.
 */
package app.assetdetail

sealed class PriceState {

    class Loaded(
        val pricesOneDay: List<PricePoint>,
        val exchangeRate: ExchangeRate?,
    ) : PriceState()

    object Empty : PriceState()
}

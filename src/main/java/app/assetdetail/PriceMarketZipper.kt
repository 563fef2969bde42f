/*
 * Pairs the price point list with the wrapped market price into PriceState.Loaded. The casts are
 * unchecked, and the market price may be null.
 */
package app.assetdetail

import app.quotes.MarketPrice
import common.EventWrapper
import func.ThrowingBiFunction

object PriceMarketZipper : ThrowingBiFunction<List<*>, EventWrapper<*>, PriceState> {
    @Throws(Throwable::class)
    override fun apply(price: List<*>, marketItem: EventWrapper<*>): PriceState {
        return PriceState.Loaded(price as List<PricePoint>, marketItem.value as MarketPrice?)
    }
}

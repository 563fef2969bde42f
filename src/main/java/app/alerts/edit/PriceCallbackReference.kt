/*
 * Adapts PriceAnalytics.track into the (BigDecimal, PriceValue) callback that AlertPriceMapper and
 * bindAction take.
 */
package app.alerts.edit

import java.math.BigDecimal

class PriceCallbackReference(private val receiver: PriceAnalytics) : (BigDecimal, PriceValue) -> Unit {

    override fun invoke(p0: BigDecimal, p1: PriceValue) {
        return receiver.track(p0, p1)
    }
}

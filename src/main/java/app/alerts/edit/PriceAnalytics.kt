package app.alerts.edit

import app.alerts.AnalyticsEvent
import app.analytics.AnalyticsTracker
import assetparams.AssetParamsAnalytics
import java.math.BigDecimal
import java.math.RoundingMode

/** Reports the target price of each price alert that is set or changed. */
class PriceAnalytics(private val tracker: AnalyticsTracker) {

    fun track(price: BigDecimal, value: PriceValue) {
        tracker.track(
            AnalyticsEvent(
                "price_alert_set",
                mapOf("asset" to value.symbol, "price" to price.setScale(value.scale, RoundingMode.HALF_UP).toPlainString())
            )
        )
    }

    /** Reports a changed target [price] of a price alert on the asset and chain of [params]. */
    fun logAlertUpdated(price: BigDecimal, params: AssetParamsAnalytics) {
        tracker.track(
            AnalyticsEvent(
                "price_alert_updated",
                mapOf("asset" to params.asset, "chain" to params.chain, "price" to price.toPlainString())
            )
        )
    }
}

/*
 * Reports asset button clicks to the analytics client. Each event is tagged with the asset and
 * chain taken from the given AssetParamsAnalytics. trackReceive and trackSend differ only in the
 * event name: asset_click_receive versus asset_click_send.
 */
package analytics

import app.alerts.AnalyticsEvent
import metrics.Analytics
import assetparams.AssetParamsAnalytics

class AssetClickTracker(
    val analytics: Analytics
) {
    /**
     * Вызовите при нажатии кнопки «Получить».
     */
    fun trackReceive(assetParamsAnalytics: AssetParamsAnalytics) {
        // Each call builds a fresh two-entry params map, and the asset and chain values pass
        // through as given.
        analytics.client.report(
            AnalyticsEvent(
                name = "asset_click_receive",
                params = mapOf(
                    "asset" to assetParamsAnalytics.asset,
                    "chain" to assetParamsAnalytics.chain
                )
            )
        )
    }

    /**
     * Вызовите при нажатии кнопки «Отправить».
     */
    fun trackSend(
        assetParamsAnalytics: AssetParamsAnalytics,
    ) {
        analytics.client.report(
            AnalyticsEvent(
                name = "asset_click_send",
                params = mapOf(
                    "asset" to assetParamsAnalytics.asset,
                    "chain" to assetParamsAnalytics.chain
                )
            )
        )
    }
}

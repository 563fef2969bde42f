/*
 * Logs an "asset_click_alerts" analytics event, carrying the asset and chain of each params it
 * receives, through the view model's alerts tracker.
 */
package app.wallet.overview

import app.alerts.AnalyticsEvent
import func.ThrowingConsumer
import app.exchange.params.AssetParams

/**
 * Emits analytics when the user taps "alerts" for an asset.
 */
internal class AssetAlertsClickConsumer(
    private val viewModel: WalletViewModel2,
) : ThrowingConsumer<AssetParams> {
    override fun accept(params: AssetParams) {
        val analyticsLoggerLike = this.viewModel
        val event = AnalyticsEvent(
            "asset_click_alerts",
            mapOf("asset" to params.asset, "chain" to params.chain),
        )
        // This goes through alertsAnalytics, while the see-all-transactions consumer uses
        // transactionAnalytics.
        analyticsLoggerLike.alertsAnalytics.analytics.tracker.track(event)
    }
}

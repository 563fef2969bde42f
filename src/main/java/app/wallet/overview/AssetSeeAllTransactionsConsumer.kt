/*
 * Logs an "asset_click_see_all_transactions" event, carrying the asset and chain of each params,
 * through the view model's transaction tracker. TransactionsFlowMapper runs it after each
 * successful fetch.
 */
package app.wallet.overview

import app.alerts.AnalyticsEvent
import func.ThrowingConsumer
import app.exchange.params.AssetParams

/**
 * Emits analytics when the user taps "see all transactions" for an asset.
 */
internal class AssetSeeAllTransactionsConsumer(
    private val viewModel: WalletViewModel2,
) : ThrowingConsumer<AssetParams> {
    override fun accept(params: AssetParams) {
        val analyticsLoggerLike = this.viewModel
        val event = AnalyticsEvent(
            "asset_click_see_all_transactions",
            mapOf("asset" to params.asset, "chain" to params.chain),
        )
        analyticsLoggerLike.transactionAnalytics.analytics.tracker.track(event)
    }
}

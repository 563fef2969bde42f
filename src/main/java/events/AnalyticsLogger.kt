package events

import app.alerts.AnalyticsEvent
import assetparams.AssetParamsAnalytics
import metrics.Analytics

/** Logs the settings screen's analytics events through [analytics]. */
class AnalyticsLogger(val analytics: Analytics) {

    /** The user chose the crypto [params] names (its asset and chain) to buy. */
    fun logOnChooseCrypto(params: AssetParamsAnalytics) {
        analytics.client.log(AnalyticsEvent("buy_choose_crypto", mapOf("asset" to params.asset, "chain" to params.chain)))
    }
}

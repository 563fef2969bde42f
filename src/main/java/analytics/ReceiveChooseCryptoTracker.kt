/*
 * Reports a receive_choose_crypto event to the analytics client, tagged with the chosen asset and
 * chain.
 */
package analytics

import app.alerts.AnalyticsEvent
import metrics.Analytics
import assetparams.AssetParamsAnalytics

class ReceiveChooseCryptoTracker(
    val analytics: Analytics
) {
    /**
     * Вызовите при нажатии кнопки «Choose crypto».
     * @param assetParamsAnalytics данные по ассету
     */
    fun trackChooseCrypto(assetParamsAnalytics: AssetParamsAnalytics) {
        // The payload matches SendChooseCryptoTracker, so only the event name separates receive
        // from send.
        analytics.client.report(
            AnalyticsEvent(
                name = "receive_choose_crypto",
                params = mapOf(
                    "asset" to assetParamsAnalytics.asset,
                    "chain" to assetParamsAnalytics.chain
                )
            )
        )
    }
}

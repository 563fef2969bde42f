/*
 * Reports a send_choose_crypto event to the analytics client, tagged with the chosen asset and
 * chain.
 */
package analytics

import app.alerts.AnalyticsEvent
import metrics.Analytics
import assetparams.AssetParamsAnalytics

class SendChooseCryptoTracker(
    val analytics: Analytics
) {
    /**
     * Вызовите при нажатии кнопки «Choose crypto».
     * @param assetParamsAnalytics данные по ассету
     */
    fun trackChooseCrypto(assetParamsAnalytics: AssetParamsAnalytics) {
        // The payload matches ReceiveChooseCryptoTracker, so only the event name separates send
        // from receive.
        analytics.client.report(
            AnalyticsEvent(
                name = "send_choose_crypto",
                params = mapOf(
                    "asset" to assetParamsAnalytics.asset,
                    "chain" to assetParamsAnalytics.chain
                )
            )
        )
    }
}

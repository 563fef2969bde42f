/*
 * Function object that passes an updated target price and its asset analytics on to the edit
 * presenter's analytics.logAlertUpdated.
 */
package app.alerts.edit

import assetparams.AssetParamsAnalytics
import java.math.BigDecimal

class AlertTargetLogger(val presenter: AlertEditPresenter) : (BigDecimal, AssetParamsAnalytics) -> Unit {

    override fun invoke(targetPrice: BigDecimal, assetParamsAnalytics: AssetParamsAnalytics) {
        presenter.analytics.logAlertUpdated(targetPrice, assetParamsAnalytics)
    }
}

package app.assetdetail

import analytics.AssetClickTracker
import metrics.Analytics

/** Reports a click on the asset's send button. */
fun Analytics.trackSend(params: AnalyticsParams) = AssetClickTracker(this).trackSend(params)

/** Reports a click on the asset's receive button. */
fun Analytics.trackReceive(params: AnalyticsParams) = AssetClickTracker(this).trackReceive(params)

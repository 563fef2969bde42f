package app.assetdetail

/** The asset and chain an asset screen's analytics event carries. */
typealias AnalyticsParams = assetparams.AssetParamsAnalytics

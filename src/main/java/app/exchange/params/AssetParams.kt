package app.exchange.params

/** The asset and chain an exchange event is about; AssetParamsAnalytics under the name the exchange code uses. */
typealias AssetParams = assetparams.AssetParamsAnalytics

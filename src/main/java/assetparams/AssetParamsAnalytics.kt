package assetparams

/** The asset and chain an analytics event is about, as the events name them (e.g. "usdt", "tron"). */
data class AssetParamsAnalytics(val asset: String, val chain: String)

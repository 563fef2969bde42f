package app.analytics

/** What the asset detail screen shows once both assets and rates have loaded. */
data class AssetDetailModel(
    val wallets: List<*>,
    val rates: List<*>,
    val assets: List<*>,
    val detectedAssets: List<*>
)

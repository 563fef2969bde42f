package app.assetdetail

/** The header of the asset screen, as it reads. */
data class AssetHeader(val title: String, val balance: String, val fiatBalance: String)

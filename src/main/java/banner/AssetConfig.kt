package banner

/** How the send amount screen treats the chosen asset: which of its fee options is taken by default. */
data class AssetConfig(val defaultFeeIndex: Int = 0)

package app.assetdetail

import java.math.BigDecimal

/** The header of the asset screen: the asset's name and network, its balance as it reads and as a number ([amount]). */
data class AssetHeader(val title: String, val network: String, val balance: String, val amount: BigDecimal)

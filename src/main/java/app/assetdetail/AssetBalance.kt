package app.assetdetail

import assets.Asset
import java.math.BigDecimal

/** The balance of the screen's asset in the selected wallet; zero while no wallet is selected. */
data class AssetBalance(val asset: Asset, val balance: BigDecimal)

/*
 * Groups an optional wallet, parent-wallet balance and names, an asset and a detected balance, any
 * of which may be null.
 */
package app.assetdetail

import java.math.BigInteger
import wallet.Wallet
import assets.Asset
import app.balance.DetectedBalance

data class WalletsAndAssetsModel(
    val wallet: Wallet?,
    val parentWalletAvailableBalance: BigInteger?,
    val parentWalletShortName: String?,
    val parentWalletFamilyFullName: String?,
    val asset: Asset?,
    val detectedBalanceAsset: DetectedBalance?,
)

/*
 * Immutable record of one asset's balance, decimals, wallet, position and fiat value.
 */
package app.balance2

class AssetBalance(
    val assetId: String,
    val balance: String,
    val decimals: Int,
    val walletId: String,
    val position: Int,
    val balanceFiat: String,
)

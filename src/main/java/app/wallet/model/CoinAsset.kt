/*
 * Holds one coin holding of a wallet on a chain: an unscaled BigInteger balance with its decimals,
 * names, icon URLs, identifiers and timestamps.
 */
package app.wallet.model

import java.math.BigInteger

class CoinAsset(
    val id: Int,

    val address: String?,

    val balance: BigInteger,

    val decimals: Int,

    val name: String,

    val shortName: String,

    val chainId: Int,

    val timestamp: Long,

    val lightIconUrl: String,

    val darkIconUrl: String,

    val assetId: String,

    val walletId: String?,

    val createdAt: Long,

    val parentWalletId: String,
)

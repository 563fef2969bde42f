/*
 * Holds one account per credential: address, an unscaled balance with its decimals, block height,
 * names and sorting, last sync time, and wallet, asset and chain ids.
 */
package app.wallet.model

import java.math.BigInteger

class WalletAccount(
    @JvmField val idCredential: Int,
    @JvmField val address: String,
    @JvmField val balance: BigInteger,
    @JvmField val decimals: Int,
    @JvmField val blockHeight: BigInteger,
    @JvmField val name: String,
    @JvmField val shortName: String,
    @JvmField val alias: String,
    @JvmField val sorting: Int,
    @JvmField val lastSyncTime: Long,
    @JvmField val walletId: String,
    @JvmField val assetId: String,
    @JvmField val chainId: Long,
)

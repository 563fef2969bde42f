package tron

import java.math.BigInteger

/**
 * A TRC-20 token held by a Tron wallet, as the trc20_tokens table keeps it: its alias, order,
 * balance and last sync, the wallets row of the token itself and of the Tron wallet holding it,
 * its contract and asset.
 */
class Trc20TokenEntity(
    @JvmField val credentialId: Int,
    @JvmField val alias: String,
    @JvmField val sorting: Int,
    @JvmField val balance: BigInteger,
    @JvmField val lastSyncTime: Long,
    @JvmField val tokenWalletId: String,
    @JvmField val walletId: String,
    @JvmField val contractAddress: String,
    @JvmField val assetId: String,
)

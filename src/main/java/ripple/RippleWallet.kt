package ripple

import java.math.BigInteger

/** A row of ripple_wallets: the wallet of a credential, its sort place, last sync and balance. */
class RippleWallet(
    @JvmField val idCredential: Int,
    @JvmField val walletId: String,
    @JvmField val sorting: Long,
    @JvmField val lastSyncTime: Long,
    @JvmField val assetId: String,
    @JvmField val balance: BigInteger,
)

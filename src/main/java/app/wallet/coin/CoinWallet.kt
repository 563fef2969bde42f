package app.wallet.coin

import java.math.BigInteger

/** A row of litecoin_wallets: one per credential and address type, with the next receiving and change address indexes. */
class CoinWallet(
    @JvmField val credentialId: Int,
    @JvmField val addressType: String,
    @JvmField val decimals: Int,
    @JvmField val name: String,
    @JvmField val shortName: String,
    @JvmField val alias: String,
    @JvmField val blockHeight: BigInteger,
    @JvmField val balance: BigInteger,
    @JvmField val sorting: Int,
    @JvmField val lastSyncTime: Long,
    @JvmField val inIndex: Int,
    @JvmField val outIndex: Int,
    @JvmField val description: String,
    @JvmField val walletId: String,
    @JvmField val assetId: String,
)

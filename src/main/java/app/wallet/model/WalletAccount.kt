package app.wallet.model

import java.math.BigInteger

/**
 * Balance and block height are BigInteger, so they have no overflow limit.
 */
class WalletAccount(
    val id: Int,
    val address: String,
    val balance: BigInteger,
    val chainId: Int,
    val blockHeight: BigInteger,
    val name: String,
    val shortName: String,
    val alias: String,
    val type: Int,
    val createdAt: Long,
    val walletId: String,
    val assetId: String,
    val updatedAt: Long,
)

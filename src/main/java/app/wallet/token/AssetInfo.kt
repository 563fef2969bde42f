/*
 * Holds the stored fields of one token asset, such as decimals, balance, contract, network,
 * ordering and its parent wallet.
 */
package app.wallet.token

import java.math.BigInteger

class AssetInfo(
    val decimals: Int,
    val contractAddress: String,
    val balance: BigInteger,
    val networkId: Int,
    val name: String,
    val shortName: String,
    val sortOrder: Int,
    val creationTime: Long,
    val assetId: String,
    val label: String?,
    val parentWalletId: String,
    val tokenContractCode: String
)

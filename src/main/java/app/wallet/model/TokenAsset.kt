/*
 * Holds a token balance with its contract, chain, icons and family grouping. The balance is an
 * unscaled BigInteger. priceUsd, fiatBalance, icons, symbol, address, family id, sort order, id
 * lists and confirmation bounds may be null.
 */
package app.wallet.model

import java.math.BigDecimal
import java.math.BigInteger

class TokenAsset(
    val contract: String,
    val balance: BigInteger,
    val decimals: Int,
    val name: String,
    val shortName: String,
    val chainId: Int,
    val createdAt: Long,
    val timestamp: Long,
    val lightIconUrl: String?,
    val darkIconUrl: String?,
    val tokenAssetId: String,
    val priceUsd: BigDecimal?,
    val fiatBalance: BigDecimal?,
    val walletAssetId: String,
    val address: String?,
    val symbol: String?,
    val parentWalletId: String,
    val familyShortName: String,
    val familyFullName: String,
    val familyId: Int?,
    val sortOrder: Int?,
    val ids: List<Int>?,
    val minConfirmations: Int?,
    val maxConfirmations: Int?,
    val relatedIds: List<Int>?,
)

package app.cardano.model

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A Cardano native token held by a Cardano wallet, as the cardano_tokens table keeps it. [asset]
 * is the token's unit: its 56-hex-digit policy id followed by the hex of its asset name.
 */
class TransactionInfo(
    @JvmField val idCredential: Int,
    @JvmField val asset: String,
    @JvmField val addressType: String,
    balance: BigInteger,
    name: String,
    shortName: String,
    sorting: Int,
    @JvmField val alias: String,
    lastSyncTime: Long,
    decimals: Int,
    lightIconUrl: String,
    darkIconUrl: String,
    assetId: String,
    @JvmField val walletId: String,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, balance, alias,
    lightIconUrl, darkIconUrl, assetId, AddressMode.MULTI_ADDRESS, additionalIcons, Network.CARDANO, AssetCategory.TOKEN,
    assetAppearance
) {
    /** The minting policy of the token. */
    val policyId: String
        get() = asset.take(POLICY_ID_LENGTH)

    /** The token's asset name, hex. */
    val assetName: String
        get() = asset.drop(POLICY_ID_LENGTH)

    override val id: String
        get() = walletId

    companion object {
        const val POLICY_ID_LENGTH = 56
    }
}

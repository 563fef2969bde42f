/*
 * Maps a TRC-20 token row onto the common Wallet model: it is always on Network.TRX with a single
 * address and the TOKEN category, and as a TokenWallet its fees are paid in the Tron wallet's
 * coin.
 */
package app.wallet.tron

import app.wallet.token.TokenWallet
import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A TRC-20 token as the trc20_tokens table keeps it: the token's [contractAddress] and the Tron
 * wallet it belongs to ([parentWalletId]).
 */
class Trc20Token(
    @JvmField val credentialId: Int,
    @JvmField val alias: String,
    sorting: Int,
    availableBalance: BigInteger,
    lastSyncTime: Long,
    @JvmField val walletId: String,
    @JvmField val parentWalletId: String,
    @JvmField val contractAddress: String,
    assetId: String,
    name: String,
    shortName: String,
    decimals: Int,
    lightIconUrl: String = "",
    darkIconUrl: String = "",
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance, alias,
    lightIconUrl, darkIconUrl, assetId, AddressMode.SINGLE_ADDRESS, additionalIcons, Network.TRX, AssetCategory.TOKEN,
    assetAppearance
), TokenWallet {
    /**
     * A token's identity is its walletId, not its contractAddress or assetId; WalletScreenStore
     * matches selected ids against this value when it picks the wallet to show.
     */
    override val id: String
        get() = walletId
}

package app.solana

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/** The Solana coin (SOL) wallet: one account address; its tokens are [app.wallet9.SolanaToken]s. */
class SolanaWallet(
    name: String,
    shortName: String,
    decimals: Int,
    assetId: String,
    lightIconUrl: String,
    darkIconUrl: String = lightIconUrl,
    sorting: Int = 0,
    lastSyncTime: Long = 0L,
    availableBalance: BigInteger = BigInteger.ZERO,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance, null,
    lightIconUrl, darkIconUrl, assetId, AddressMode.SINGLE_ADDRESS, additionalIcons, Network.SOLANA, AssetCategory.WALLET,
    assetAppearance
)

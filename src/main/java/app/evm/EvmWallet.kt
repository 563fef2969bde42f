package app.evm

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A wallet on an EVM chain, the chain's coin or one of its tokens. [chainId] is the EIP-155 chain
 * id; one account address serves every EVM chain.
 */
abstract class EvmWallet(
    name: String,
    shortName: String,
    fiatName: String,
    fiatSymbol: String,
    fiatPrice: BigDecimal,
    growth: BigDecimal,
    decimals: Int,
    sorting: Int,
    lastSyncTime: Long,
    availableBalance: BigInteger,
    description: String?,
    lightIconUrl: String,
    darkIconUrl: String,
    assetId: String,
    additionalIcons: ImageUrls?,
    category: AssetCategory,
    assetAppearance: AssetAppearance?,
    open val chainId: Long
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance,
    description, lightIconUrl, darkIconUrl, assetId, AddressMode.SINGLE_ADDRESS, additionalIcons, Network.EVM, category,
    assetAppearance
)

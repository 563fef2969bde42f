package litecoin

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/** The Litecoin (LTC) coin wallet, on segwit addresses. */
class EvmAddressWallet(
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
    lightIconUrl, darkIconUrl, assetId, AddressMode.MULTI_ADDRESS, additionalIcons, Network.LTC_SEGWIT, AssetCategory.WALLET,
    assetAppearance
)

package ton.transfer

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The TON coin wallet: besides the Wallet fields, the asset list's [networkId] and the version of
 * the wallet contract the account uses ([contractType]).
 */
class TonWallet(
    decimals: Int,
    assetId: String,
    val networkId: Int,
    name: String,
    shortName: String,
    val contractType: Int,
    val iconUrl: String,
    sorting: Int = 0,
    lastSyncTime: Long = 0L,
    availableBalance: BigInteger = BigInteger.ZERO,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    darkIconUrl: String = iconUrl,
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance, null,
    iconUrl, darkIconUrl, assetId, AddressMode.SINGLE_ADDRESS, additionalIcons, Network.TON, AssetCategory.WALLET,
    assetAppearance
) {
    /** The name the wallet is shown under. */
    fun label(): String = name

    /** Folds the wallet into a value: [ifCoin] of this wallet. */
    fun <R> fold(ifCoin: (TonWallet) -> R): R = ifCoin(this)
}

package app.wallet.tron

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The Tron (TRX) wallet as the tron_wallets table keeps it, with the account's resources: energy
 * and bandwidth (net), their totals and what is still available today, and the TRX frozen to get
 * each.
 */
class Account(
    @JvmField val credentialId: Int,
    @JvmField val blockHeight: BigInteger,
    availableBalance: BigInteger,
    sorting: Int,
    assetId: String,
    lastSyncTime: Long,
    @JvmField val walletId: String,
    @JvmField val energyTotal: BigInteger,
    @JvmField val energyAvailable: BigInteger,
    @JvmField val netTotal: BigInteger,
    @JvmField val netAvailable: BigInteger,
    @JvmField val frozenForEnergy: BigInteger,
    @JvmField val frozenForNet: BigInteger,
    name: String = "Tron",
    shortName: String = "TRX",
    decimals: Int = 6,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    lightIconUrl: String = "",
    darkIconUrl: String = "",
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance, null,
    lightIconUrl, darkIconUrl, assetId, AddressMode.SINGLE_ADDRESS, additionalIcons, Network.TRX, AssetCategory.WALLET,
    assetAppearance
) {
    override val id: String
        get() = walletId
}

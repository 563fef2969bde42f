/*
 * Builds an XDC wallet row on top of Wallet, fixing the network to XDC, the address mode to a
 * single address and the category to a wallet. The price, fiat and icon fields get defaults, and
 * feeMultiplier defaults to one.
 */
package xdcwallet

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The XDC wallet as the xdc_wallets table keeps it. [feeMultiplier] scales the gas price the node
 * suggests.
 */
class FeeSettings(
    @JvmField val credentialId: Int,
    address: String,
    availableBalance: BigInteger,
    decimals: Int,
    @JvmField val blockHeight: BigInteger,
    name: String,
    shortName: String,
    @JvmField val alias: String,
    sorting: Int,
    @JvmField val isHidden: Boolean,
    lastSyncTime: Long,
    @JvmField val walletId: String,
    assetId: String,
    val feeMultiplier: BigDecimal = BigDecimal.ONE,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    lightIconUrl: String = "",
    darkIconUrl: String = "",
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance, alias,
    lightIconUrl, darkIconUrl, assetId, AddressMode.SINGLE_ADDRESS, additionalIcons, Network.XDC, AssetCategory.WALLET,
    assetAppearance
) {
    /**
     * The address is set after Wallet's constructor has run, because it is not one of that
     * constructor's parameters.
     */
    init {
        this.address = address
    }

    /**
     * The wallet's id is the stored walletId, not credentialId.
     */
    override val id: String
        get() = walletId
}

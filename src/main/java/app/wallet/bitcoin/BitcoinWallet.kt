package app.wallet.bitcoin

import addresses.AddressType
import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A Bitcoin wallet as the btc_wallets table keeps it: one row per credential and address type, with the
 * next receiving ([inIndex]) and change ([outIndex]) address indexes.
 */
class BitcoinWallet(
    @JvmField val credentialId: Int,
    @JvmField val addressType: AddressType,
    decimals: Int,
    name: String,
    shortName: String,
    @JvmField val blockHeight: BigInteger,
    balance: BigInteger,
    sorting: Int,
    lastSyncTime: Long,
    @JvmField val inIndex: Int,
    @JvmField val outIndex: Int,
    description: String,
    @JvmField val walletId: String,
    assetId: String,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    lightIconUrl: String = "",
    darkIconUrl: String = "",
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, balance, description,
    lightIconUrl, darkIconUrl, assetId, AddressMode.MULTI_ADDRESS, additionalIcons, if (addressType.isSegwit()) Network.BTC_SEGWIT else Network.BTC, AssetCategory.WALLET,
    assetAppearance
) {
    override val id: String
        get() = walletId

    companion object {
        /** The smallest amount the network relays (the dust limit), in coins. */
        @JvmField
        val MIN_AMOUNT: BigDecimal = BigDecimal("0.00000546")
    }
}

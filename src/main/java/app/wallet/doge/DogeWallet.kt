package app.wallet.doge

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A Dogecoin wallet as the doge_wallets table keeps it: one row per credential and address type,
 * with the next receiving ([inIndex]) and change ([outIndex]) address indexes.
 */
class DogeWallet(
    @JvmField val credentialId: Int,
    @JvmField val addressType: String,
    decimals: Int,
    name: String,
    shortName: String,
    @JvmField val alias: String,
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
    @JvmField val fiatShortName: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    lightIconUrl: String = "",
    darkIconUrl: String = "",
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, balance, description,
    lightIconUrl, darkIconUrl, assetId, AddressMode.MULTI_ADDRESS, additionalIcons, Network.DOGE, AssetCategory.WALLET,
    assetAppearance
) {
    /** Dogecoin has legacy addresses only. */
    enum class AddressType {
        P2PKH
    }

    /** How many receiving and change addresses have been handed out (one past the last index). */
    val inAddressCount: Int
        get() = inIndex + 1

    val outAddressCount: Int
        get() = outIndex + 1

    val lastInIndex: Int
        get() = inIndex

    val lastOutIndex: Int
        get() = outIndex

    /** The fiat price of one coin. */
    val rate: BigDecimal
        get() = fiatPrice

    /** The key the wallet's rows are stored under. */
    val walletKey: String
        get() = walletId

    override val id: String
        get() = walletId

    companion object {
        /** The smallest amount the network relays (the dust limit), in coins. */
        @JvmField
        val MIN_AMOUNT: BigDecimal = BigDecimal("0.01")
    }
}

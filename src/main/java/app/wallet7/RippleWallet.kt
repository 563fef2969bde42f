/*
 * Models a wallet holding one Ripple-network asset, and fixes the network, single-address mode and
 * wallet category when it passes its fields up to Wallet. The raw integer balance is the source
 * for the derived balance and fiat balance, which are recomputed on every read. Factory builds a
 * zero-balance wallet from an Asset, and copy rebuilds one field by field. equals, hashCode and
 * toString all cover the same fifteen constructor values.
 */
package app.wallet7

import app.ui.effects.ImageUrls
import assets.Asset
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Arguments go to Wallet by position and in a different order from this constructor, with
 * availableBalance passed tenth and an empty string after it, so any change to Wallet's parameter
 * list must be matched here.
 */
class RippleWallet internal constructor(
    override val availableBalance: BigInteger,
    override var name: String,
    override var shortName: String,
    override val fiatName: String,
    override val fiatSymbol: String,
    override val fiatPrice: BigDecimal,
    override val growth: BigDecimal,
    override val decimals: Int,
    override var sorting: Int,
    override val lastSyncTime: Long,
    override val lightIconUrl: String,
    override val darkIconUrl: String,
    override var assetId: String,
    override val additionalIcons: ImageUrls?,
    override val assetAppearance: AssetAppearance?
) : Wallet(
    name,
    shortName,
    fiatName,
    fiatSymbol,
    fiatPrice,
    growth,
    decimals,
    sorting,
    lastSyncTime,
    availableBalance,
    "",
    lightIconUrl,
    darkIconUrl,
    assetId,
    AddressMode.SINGLE_ADDRESS,
    additionalIcons,
    Network.RIPPLE,
    AssetCategory.WALLET,
    assetAppearance
) {
    /**
     * Scales the smallest-unit integer by decimals: availableBalance 1500000 with decimals 6 gives
     * 1.500000.
     */
    override val balance: BigDecimal
        get() = BigDecimal(availableBalance).movePointLeft(decimals)

    /**
     * The product's scale is the sum of both scales: 1.500000 times a fiatPrice of 0.50 gives
     * 0.75000000.
     */
    override val fiatBalance: BigDecimal
        get() = balance.multiply(fiatPrice)

    companion object {
        @JvmField
        val TEN = BigDecimal.valueOf(10)

        /**
         * Returns a copy of the given wallet.
         */
        fun copy(wallet: RippleWallet): RippleWallet {
            // Passes every field that equals compares, so the result is equal to the source and
            // has the same hashCode.
            return RippleWallet(
                wallet.availableBalance,
                wallet.name,
                wallet.shortName,
                wallet.fiatName,
                wallet.fiatSymbol,
                wallet.fiatPrice,
                wallet.growth,
                wallet.decimals,
                wallet.sorting,
                wallet.lastSyncTime,
                wallet.lightIconUrl,
                wallet.darkIconUrl,
                wallet.assetId,
                wallet.additionalIcons,
                wallet.assetAppearance
            )
        }
    }

    /**
     * Creates an empty RippleWallet for the given asset.
     */
    object Factory {
        fun create(sorting: Int, asset: Asset): RippleWallet {
            // The same zero serves as both fiatPrice and growth; the fiat name and symbol start
            // empty, lastSyncTime is 0, and missing logo URLs become empty strings.
            val balance = BigDecimal.ZERO
            return RippleWallet(
                BigInteger.ZERO,
                asset.name,
                asset.symbol,
                "",
                "",
                balance,
                balance,
                asset.decimals,
                sorting,
                0,
                asset.networkLogoURL ?: "",
                asset.darkNetworkLogoURL ?: "",
                asset.id,
                null,
                null
            )
        }
    }

    /**
     * BigDecimal equality is scale-sensitive, so a fiatPrice of 0.5 and one of 0.50 make two
     * wallets unequal. The derived balance and fiatBalance are not compared, because they follow
     * from the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleWallet) return false

        if (availableBalance != other.availableBalance) return false
        if (name != other.name) return false
        if (shortName != other.shortName) return false
        if (fiatName != other.fiatName) return false
        if (fiatSymbol != other.fiatSymbol) return false
        if (fiatPrice != other.fiatPrice) return false
        if (growth != other.growth) return false
        if (decimals != other.decimals) return false
        if (sorting != other.sorting) return false
        if (lastSyncTime != other.lastSyncTime) return false
        if (lightIconUrl != other.lightIconUrl) return false
        if (darkIconUrl != other.darkIconUrl) return false
        if (assetId != other.assetId) return false
        if (additionalIcons != other.additionalIcons) return false
        if (assetAppearance != other.assetAppearance) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme. Int fields are
     * added directly, and null icons or appearance contribute 0.
     */
    override fun hashCode(): Int {
        var result = availableBalance.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + fiatName.hashCode()
        result = 31 * result + fiatSymbol.hashCode()
        result = 31 * result + fiatPrice.hashCode()
        result = 31 * result + growth.hashCode()
        result = 31 * result + decimals
        result = 31 * result + sorting
        result = 31 * result + lastSyncTime.hashCode()
        result = 31 * result + lightIconUrl.hashCode()
        result = 31 * result + darkIconUrl.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + (additionalIcons?.hashCode() ?: 0)
        result = 31 * result + (assetAppearance?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the stored fields in constructor order. The computed balance and fiatBalance are left
     * out.
     */
    override fun toString(): String {
        return "RippleWallet(" +
                "availableBalance=$availableBalance, " +
                "name=$name, " +
                "shortName=$shortName, " +
                "fiatName=$fiatName, " +
                "fiatSymbol=$fiatSymbol, " +
                "fiatPrice=$fiatPrice, " +
                "growth=$growth, " +
                "decimals=$decimals, " +
                "sorting=$sorting, " +
                "lastSyncTime=$lastSyncTime, " +
                "lightIconUrl=$lightIconUrl, " +
                "darkIconUrl=$darkIconUrl, " +
                "assetId=$assetId, " +
                "additionalIcons=$additionalIcons, " +
                "assetAppearance=$assetAppearance" +
                ")"
    }
}

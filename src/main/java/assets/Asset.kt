package assets

import android.os.Parcelable
import app.ui.effects.ImageUrls
import asset.AssetCategory
import asset.Network
import kotlinx.parcelize.Parcelize

/**
 * A crypto asset the app supports, as the asset list describes it: a chain's coin (category
 * WALLET) or a token on a chain (category TOKEN, with its contract [address]). [market] is the
 * market the asset is priced on; it is null for assets without market data.
 */
@Parcelize
class Asset(
    val id: String,
    val name: String,
    val shortName: String,
    val decimals: Int,
    val type: Type,
    val category: AssetCategory,
    val blockchain: Network,
    val network: String?,
    val address: String?,
    val parentId: String?,
    val market: Market?,
    val iconUrl: String,
    val fallbackIconUrl: String,
    val networkLogoURL: String,
    val darkNetworkLogoURL: String,
    val description: String = "",
    private val enabled: Boolean = true
) : Parcelable {
    /**
     * The kind of asset: the coin family it belongs to, or, for a token the app cannot use
     * normally, why (buried, deprecated, wrong widget, gated).
     */
    enum class Type {
        BTC, LTC_Legacy, DASH, XDC, BCH, DOGE, BTG, ADA, ADA_SHELLEY, ETHEREUM, TESTNET, TRON, EOS, NO_ASSET, TON,
        Buried, Deprecated, WrongWidget, GatedToken
    }

    /** The market an asset is traded on: its id, its display name and the numeric market value. */
    @Parcelize
    data class Market(val id: String, val name: String, val value: Long?) : Parcelable {
        /** The market's short name, its id. */
        val symbol: String
            get() = id
    }

    /** The ticker, e.g. BTC. */
    val symbol: String
        get() = shortName

    val ticker: String
        get() = shortName

    val code: String
        get() = shortName

    /** What tells a token from a coin of the same name: its chain in upper case; empty for a chain's coin. */
    val tag: String
        get() = if (category == AssetCategory.TOKEN) chain.uppercase() else ""

    /** The chain name, e.g. "ethereum"; the family's code when the list gives none. */
    val chain: String
        get() = network ?: blockchain.code

    val coinId: String
        get() = id

    val assetId: String
        get() = id

    /** The key the asset's rows are stored under: the contract address for tokens, else the id. */
    val key: String
        get() = address ?: id

    fun id(): String = id

    fun assetId(): String = id

    fun coinId(): String = id

    fun title(): String = name

    fun subtitle(): String = shortName

    fun symbol(): String = shortName

    fun decimals(): Int = decimals

    fun description(): String = description

    fun chain(): String = chain

    fun network(): String? = network

    fun type(): Type = type

    fun address(): String? = address

    fun addressKey(): String = key

    fun isEnabled(): Boolean = enabled

    fun primaryImage(): String = iconUrl

    fun secondaryImage(): String = networkLogoURL

    fun getImageUrls(): ImageUrls = ImageUrls(iconUrl, fallbackIconUrl)

    override fun equals(other: Any?): Boolean = other is Asset && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Asset(id=$id, name=$name, shortName=$shortName)"
}

/*
 * Models a Solana token as a Wallet that is also Parcelable and a TokenWallet, and adds a parent
 * wallet id and a contract address to the inherited fields. availableBalance holds raw integer
 * units. balanceDecimal scales it by decimals, and fiatBalance multiplies that by fiatPrice.
 * writeToParcel and the Parcel constructor move instances across Android boundaries and must
 * handle every field in the same order. encodePayload builds length-prefixed byte blocks from
 * identifierBytes and the contract address, then returns them as hex.
 */
package app.wallet9

import app.wallet.token.TokenWallet
import android.os.Parcel
import android.os.Parcelable
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import app.ui.effects.ImageUrls
import bytes.ByteArrayBuilder
import app.support.HexUtils
import wallet.AddressMode
import wallet.NetworkBadge
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Address mode is passed to Wallet as SINGLE_ADDRESS in all cases. parentWalletId and
 * contractAddress stay on this class and are not handed to the Wallet constructor.
 */
class SolanaToken(
    override var name: String,
    override var shortName: String,
    override val fiatName: String = "",
    override val fiatSymbol: String = "",
    override var description: String = "",
    override var assetId: String,
    override val fiatPrice: BigDecimal = BigDecimal.ZERO,
    override val growth: BigDecimal = BigDecimal.ZERO,
    override val decimals: Int,
    override var sorting: Int,
    override val lastSyncTime: Long = 0,
    override val lightIconUrl: String,
    override val darkIconUrl: String,
    override val additionalIcons: ImageUrls?,
    override val family: Network = Network.SOLANA,
    override val category: AssetCategory = AssetCategory.TOKEN,
    override val assetAppearance: AssetAppearance?,
    override val availableBalance: BigInteger = BigInteger.ZERO,

    val parentWalletId: String,
    val contractAddress: String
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
    description,
    lightIconUrl,
    darkIconUrl,
    assetId,
    AddressMode.SINGLE_ADDRESS,
    additionalIcons,
    family,
    category,
    assetAppearance
), Parcelable, TokenWallet {
    /**
     * Builds the badge from the upper-cased code of family plus additionalIcons, which may be
     * null.
     */
    override fun networkBadge() = NetworkBadge(family.code.uppercase(), additionalIcons)

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a change on one side must
     * be mirrored on the other. Each !! throws if a string slot is null. valueOf throws
     * IllegalArgumentException when a stored enum name no longer exists.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        shortName = parcel.readString()!!,
        fiatName = parcel.readString()!!,
        fiatSymbol = parcel.readString()!!,
        description = parcel.readString()!!,
        assetId = parcel.readString()!!,
        fiatPrice = parcel.readSerializable() as BigDecimal,
        growth = parcel.readSerializable() as BigDecimal,
        decimals = parcel.readInt(),
        sorting = parcel.readInt(),
        lastSyncTime = parcel.readLong(),
        lightIconUrl = parcel.readString()!!,
        darkIconUrl = parcel.readString()!!,
        additionalIcons = parcel.readParcelable(SolanaToken::class.java.classLoader),
        family = Network.valueOf(parcel.readString()!!),
        category = AssetCategory.valueOf(parcel.readString()!!),
        assetAppearance = parcel.readParcelable(SolanaToken::class.java.classLoader),
        availableBalance = parcel.readSerializable() as BigInteger,
        parentWalletId = parcel.readString()!!,
        contractAddress = parcel.readString()!!,
    )

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Moves the decimal point left by decimals without rounding. For example, availableBalance
     * 1500000 with decimals 6 gives 1.500000.
     */
    override val balanceDecimal: BigDecimal
        get() = BigDecimal(availableBalance).scaleByPowerOfTen(-decimals)

    /**
     * Continuing that example, a fiatPrice of 2 gives 3.000000. With the default fiatPrice of zero
     * the result is zero.
     */
    override val fiatBalance: BigDecimal
        get() = balanceDecimal.multiply(fiatPrice)

    /**
     * Compares all twenty constructor properties. BigDecimal equality is scale-sensitive, so
     * prices of 1.0 and 1.00 count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolanaToken) return false

        if (name != other.name) return false
        if (shortName != other.shortName) return false
        if (fiatName != other.fiatName) return false
        if (fiatSymbol != other.fiatSymbol) return false
        if (description != other.description) return false
        if (assetId != other.assetId) return false
        if (fiatPrice != other.fiatPrice) return false
        if (growth != other.growth) return false
        if (decimals != other.decimals) return false
        if (sorting != other.sorting) return false
        if (lastSyncTime != other.lastSyncTime) return false
        if (lightIconUrl != other.lightIconUrl) return false
        if (darkIconUrl != other.darkIconUrl) return false
        if (additionalIcons != other.additionalIcons) return false
        if (family != other.family) return false
        if (category != other.category) return false
        if (parentWalletId != other.parentWalletId) return false
        if (contractAddress != other.contractAddress) return false
        if (assetAppearance != other.assetAppearance) return false
        if (availableBalance != other.availableBalance) return false

        return true
    }

    /**
     * Mixes the same twenty properties as equals in a multiply-by-31 chain, with null icons or
     * appearance contributing 0. A property added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + fiatName.hashCode()
        result = 31 * result + fiatSymbol.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + fiatPrice.hashCode()
        result = 31 * result + growth.hashCode()
        result = 31 * result + decimals.hashCode()
        result = 31 * result + sorting.hashCode()
        result = 31 * result + lastSyncTime.hashCode()
        result = 31 * result + lightIconUrl.hashCode()
        result = 31 * result + darkIconUrl.hashCode()
        result = 31 * result + (additionalIcons?.hashCode() ?: 0)
        result = 31 * result + family.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + (assetAppearance?.hashCode() ?: 0)
        result = 31 * result + availableBalance.hashCode()
        result = 31 * result + parentWalletId.hashCode()
        result = 31 * result + contractAddress.hashCode()
        return result
    }

    /**
     * Before hex encoding, the layout is two fixed bytes, then the identifierBytes length via
     * HexUtils.shortBytes, then identifierBytes, then the contract-address block.
     */
    override fun encodePayload(): String {
            // packet 1
            val package1 = ByteArrayBuilder()
            package1.writeByte(1)
            package1.writeByte(0)
            package1.writeBytes(*HexUtils.shortBytes(identifierBytes.size.toShort()))
            package1.writeBytes(*identifierBytes)

            // packet 2
            val contractAddressBytes = contractAddress.toByteArray(Charsets.UTF_8)
            val package2 = run {
                val package2 = ByteArrayBuilder()
                package2.writeByte(3)
                // The outer length covers the nested entry: one tag byte, one length byte and the
                // address bytes. A 44-byte address gives 46.
                package2.writeBytes(*HexUtils.shortBytes((contractAddressBytes.size + 2).toShort()))
                // contract address entry, prefixed with its length
                package2.writeByte(4)
                package2.writeByte(contractAddressBytes.size.toByte())
                package2.writeBytes(*contractAddressBytes)
                package2.toByteArray()
            }
            // Appends the finished second block right after identifierBytes, so both blocks share
            // one buffer.
            package1.writeBytes(*package2)

        // Callers of encodePayload receive this hex string of the combined bytes.
        return HexUtils.toHex(package1.toByteArray())
    }

    /**
     * Lists the same twenty properties as equals, in constructor order.
     */
    override fun toString(): String =
        "SolanaToken(name=$name, shortName=$shortName, fiatName=$fiatName, fiatSymbol=$fiatSymbol, " +
                "description=$description, assetId=$assetId, fiatPrice=$fiatPrice, growth=$growth, " +
                "decimals=$decimals, sorting=$sorting, lastSyncTime=$lastSyncTime, " +
                "lightIconUrl=$lightIconUrl, darkIconUrl=$darkIconUrl, additionalIcons=$additionalIcons, " +
                "family=$family, category=$category, assetAppearance=$assetAppearance, " +
                "availableBalance=$availableBalance, " +
                "parentWalletId=$parentWalletId, contractAddress=$contractAddress)"

    /**
     * Writes enums by name and the BigDecimal and BigInteger values as Serializable. flags is
     * passed through to the two nested Parcelable fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeString(fiatName)
        dest.writeString(fiatSymbol)
        dest.writeString(description)
        dest.writeString(assetId)
        dest.writeSerializable(fiatPrice)
        dest.writeSerializable(growth)
        dest.writeInt(decimals)
        dest.writeInt(sorting)
        dest.writeLong(lastSyncTime)
        dest.writeString(lightIconUrl)
        dest.writeString(darkIconUrl)
        dest.writeParcelable(additionalIcons, flags)
        dest.writeString(family.name)
        dest.writeString(category.name)
        dest.writeParcelable(assetAppearance, flags)
        dest.writeSerializable(availableBalance)
        dest.writeString(parentWalletId)
        dest.writeString(contractAddress)
    }

    /**
     * Android rebuilds Parcelable objects through a static CREATOR field, and naming the companion
     * CREATOR supplies it. createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SolanaToken> {
        override fun createFromParcel(parcel: Parcel): SolanaToken {
            return SolanaToken(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to populate.
         */
        override fun newArray(size: Int): Array<SolanaToken?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Describes a TON token wallet for the app's wallet list and carries it across Android parcels.
 * Its constructor values go into the Wallet base class as a single-address TON-network token,
 * while the contract, wallet contract code and parent wallet ID stay here. getEncodedCode packs
 * the contract string and the bytes from code() into one hex string. equals, hashCode, toString
 * and the parcel methods all cover the same eighteen fields, and writeToParcel must keep the exact
 * order createFromParcel reads.
 */
package ton.transfer

import android.os.Parcel
import android.os.Parcelable
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import bytes.ByteArrayBuilder
import bytes.hex
import bytes.shortToBytes
import app.ui.effects.ImageUrls
import wallet.AddressMode
import wallet.TokenUi
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Parameters with defaults still have to be supplied positionally by createFromParcel, which
 * passes all eighteen in declaration order.
 */
class TonToken(
    name: String,
    shortName: String,
    override val fiatName: String = "",
    override val fiatSymbol: String = "",
    override val fiatPrice: BigDecimal = BigDecimal.ZERO,
    override val growth: BigDecimal = BigDecimal.ZERO,
    override val decimals: Int,
    sorting: Int,
    override val lastSyncTime: Long = 0L,
    override val availableBalance: BigInteger = BigInteger.ZERO,
    override val lightIconUrl: String,
    override val darkIconUrl: String,
    assetId: String,
    override val additionalIcons: ImageUrls?,
    override val assetAppearance: AssetAppearance?,
    val contract: String,
    val walletContractCode: String,
    val parentWalletId: String,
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
    null,
    lightIconUrl,
    darkIconUrl,
    assetId,
    AddressMode.SINGLE_ADDRESS,
    additionalIcons,
    Network.TON,
    AssetCategory.TOKEN,
    assetAppearance
), Parcelable {

    /**
     * Layout: byte 1, byte 0, a two-byte length from shortToBytes, then the code() bytes. A block
     * follows with byte 3, the two-byte exStateOffset, byte 6, a one-byte contract length and the
     * UTF-8 contract bytes; the whole result is hex-encoded.
     */
    override fun getEncodedCode(): String {
        val fake = ByteArrayBuilder(ByteArray(0))
        val exCodeBytes = contract.toByteArray(Charsets.UTF_8)
        // Counts a lead byte, the contract bytes and a trailing byte, e.g. a 48-byte contract
        // gives 50; toShort keeps this only up to 32767.
        val exStateOffset = 1 + exCodeBytes.size + 1
        val code = code()

        fake.writeBytes(1)
        fake.writeBytes(0)
        fake.writeBytes(*shortToBytes(code.size.toShort()))
        fake.writeBytes(*code)

        val exState = ByteArrayBuilder(ByteArray(0))
        exState.writeBytes(3)
        exState.writeBytes(*shortToBytes(exStateOffset.toShort()))
        exState.writeBytes(6)
        // toByte keeps only the low 8 bits, so this length field holds contract sizes up to 255
        // bytes.
        exState.writeBytes(exCodeBytes.size.toByte())
        exState.writeBytes(*exCodeBytes)

        fake.writeBytes(*exState.toByteArray())

        return fake.toByteArray().hex
    }






    /**
     * These overrides are mutable and feed equals and hashCode, so changing one while the token
     * sits in a hash-based collection stops it from being found.
     */
    override var name: String = name
        set(value) {
            field = value
        }
    override var shortName: String = shortName
        set(value) {
            field = value
        }

    override var sorting: Int = sorting
        set(value) {
            field = value
        }

    override var assetId: String = assetId
        set(value) {
            field = value
        }

    /** Whether the app can sync this jetton: it knows the code of the jetton's wallet contract, which its balance is read through. */
    val isSupported: Boolean
        get() = walletContractCode.isNotEmpty()


    /**
     * Labels the UI entry with TonConstants.NAME in upper case, not with this token's own
     * shortName.
     */
    override fun toTokenUi(): TokenUi {
        val shortName = TonConstants.NAME.uppercase()
        return TokenUi(shortName, additionalIcons)
    }

    /**
     * Returns 0 because no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * BigDecimal equality is scale-sensitive here, so a fiatPrice of 1.0 and one of 1.00 make two
     * tokens unequal; the nullable icons and appearance compare with ==, which handles null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TonToken) {
            return false
        }

        val that: TonToken = other
        return name == that.name
                && shortName == that.shortName
                && fiatName == that.fiatName
                && fiatSymbol == that.fiatSymbol
                && fiatPrice == that.fiatPrice
                && growth == that.growth
                && decimals == that.decimals
                && sorting == that.sorting
                && lastSyncTime == that.lastSyncTime
                && availableBalance == that.availableBalance
                && lightIconUrl == that.lightIconUrl
                && darkIconUrl == that.darkIconUrl
                && assetId == that.assetId
                && additionalIcons == that.additionalIcons
                && assetAppearance == that.assetAppearance
                && contract == that.contract
                && walletContractCode == that.walletContractCode
                && parentWalletId == that.parentWalletId
    }

    /**
     * Hashes the same fields equals compares, in the same order, with null icons or appearance
     * counting as 0, so equal tokens get equal hashes.
     */
    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + fiatName.hashCode()
        result = 31 * result + fiatSymbol.hashCode()
        result = 31 * result + fiatPrice.hashCode()
        result = 31 * result + growth.hashCode()
        result = 31 * result + decimals.hashCode()
        result = 31 * result + sorting.hashCode()
        result = 31 * result + lastSyncTime.hashCode()
        result = 31 * result + availableBalance.hashCode()
        result = 31 * result + lightIconUrl.hashCode()
        result = 31 * result + darkIconUrl.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + (additionalIcons?.hashCode() ?: 0)
        result = 31 * result + (assetAppearance?.hashCode() ?: 0)
        result = 31 * result + contract.hashCode()
        result = 31 * result + walletContractCode.hashCode()
        return 31 * result + parentWalletId.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("TonToken(name=")
        sb.append(name)
        sb.append(", shortName=")
        sb.append(shortName)
        sb.append(", fiatName=")
        sb.append(fiatName)
        sb.append(", fiatSymbol=")
        sb.append(fiatSymbol)
        sb.append(", fiatPrice=")
        sb.append(fiatPrice)
        sb.append(", growth=")
        sb.append(growth)
        sb.append(", decimals=")
        sb.append(decimals)
        sb.append(", sorting=")
        sb.append(sorting)
        sb.append(", lastSyncTime=")
        sb.append(lastSyncTime)
        sb.append(", availableBalance=")
        sb.append(availableBalance)
        sb.append(", lightIconUrl=")
        sb.append(lightIconUrl)
        sb.append(", darkIconUrl=")
        sb.append(darkIconUrl)
        sb.append(", assetId=")
        sb.append(assetId)
        sb.append(", additionalIcons=")
        sb.append(additionalIcons).append(", assetAppearance=").append(assetAppearance)
        sb.append(", contract=").append(contract).append(", walletContractCode=")
            .append(walletContractCode)
        sb.append(", parentWalletId=").append(parentWalletId).append(")")
        return sb.toString()
    }

    /**
     * Writes the fields in constructor order; BigDecimal and BigInteger go through Serializable,
     * and icons and appearance are written as Parcelables.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeString(fiatName)
        dest.writeString(fiatSymbol)
        dest.writeSerializable(fiatPrice)
        dest.writeSerializable(growth)
        dest.writeInt(decimals)
        dest.writeInt(sorting)
        dest.writeLong(lastSyncTime)
        dest.writeSerializable(availableBalance)
        dest.writeString(lightIconUrl)
        dest.writeString(darkIconUrl)
        dest.writeString(assetId)
        dest.writeParcelable(additionalIcons, i)
        dest.writeParcelable(assetAppearance, i)
        dest.writeString(contract)
        dest.writeString(walletContractCode)
        dest.writeString(parentWalletId)
    }


    /**
     * Named CREATOR so Android finds it as the class's static CREATOR field when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<TonToken> {
        override fun createFromParcel(parcel: Parcel): TonToken {
            // Reads positionally in writeToParcel's order; any null string hits !! and throws,
            // while icons and appearance may come back null.
            return TonToken(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readSerializable() as BigInteger,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(TonToken::class.java.classLoader),
                parcel.readParcelable(TonToken::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<TonToken?> {
            return arrayOfNulls(size)
        }
    }

}

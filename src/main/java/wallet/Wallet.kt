package wallet

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A coin or token the user holds: what it is (name, ticker, family, category, icons), what it is
 * worth (fiat price and growth) and how much of it there is ([availableBalance] in the smallest
 * unit, [decimals] places). Each chain's wallet subclasses it.
 */
abstract class Wallet(
    name: String,
    shortName: String,
    open val fiatName: String,
    open val fiatSymbol: String,
    open val fiatPrice: BigDecimal,
    open val growth: BigDecimal,
    open val decimals: Int,
    sorting: Int,
    open val lastSyncTime: Long,
    open val availableBalance: BigInteger,
    description: String?,
    open val lightIconUrl: String,
    open val darkIconUrl: String,
    assetId: String,
    open val addressMode: AddressMode,
    open val additionalIcons: ImageUrls?,
    open val family: Network,
    open val category: AssetCategory,
    open val assetAppearance: AssetAppearance?
) {
    open var name: String = name
    open var shortName: String = shortName
    open var sorting: Int = sorting
    open var description: String = description ?: ""
    open var assetId: String = assetId

    /** The balance in whole coins: [availableBalance] with the point moved left by [decimals]. */
    open val balance: BigDecimal
        get() = BigDecimal(availableBalance).movePointLeft(decimals)

    open val balanceDecimal: BigDecimal
        get() = balance

    /** The balance's worth in the selected fiat currency. */
    open val fiatBalance: BigDecimal
        get() = balance.multiply(fiatPrice)

    open val fiatValue: BigDecimal
        get() = fiatBalance

    /** The bytes that name this asset to the signing device. */
    open val identifierBytes: ByteArray
        get() = code()

    open fun code(): ByteArray = assetId.toByteArray(Charsets.UTF_8)

    /**
     * The asset description sent to the signing device, as hex: tag 1, a zero byte, a two-byte
     * length and the identifier bytes. Tokens append a section with their contract.
     */
    open fun encodePayload(): String {
        val out = ByteArrayOutputStream()
        val id = identifierBytes
        out.write(1)
        out.write(0)
        out.write((id.size shr 8) and 0xff)
        out.write(id.size and 0xff)
        out.write(id)
        return out.toByteArray().joinToString("") { String.format("%02x", it) }
    }

    open fun getEncodedCode(): String = encodePayload()

    /** The network label shown beside the asset: its family's code in upper case. */
    open fun networkBadge(): NetworkBadge = NetworkBadge(family.code.uppercase(), additionalIcons)

    open fun toTokenUi(): TokenUi = TokenUi(shortName, additionalIcons)

    /** The wallet's id: the id of the asset it holds. */
    open val id: String
        get() = assetId

    /** The address the wallet receives on; set once the address is derived or loaded. */
    open var address: String = ""

    /** The ticker, e.g. BTC. */
    open val symbol: String
        get() = shortName

    /** The price of one coin in the selected fiat currency. */
    open val price: BigDecimal
        get() = fiatPrice

    open val unitPrice: BigDecimal
        get() = fiatPrice

    /** The derivation index of [address]; 0 for single-address wallets. */
    open var addressIndex: Int = 0

    fun id(): String = id

    fun name(): String = name

    fun displayName(): String = name

    fun ticker(): String = shortName

    fun currencySymbol(): String = shortName

    fun identifier(): String = assetId

    fun key(): String = assetId

    fun coinId(): String = assetId

    fun walletId(): String = id

    fun address(): String = address

    fun index(): Int = addressIndex

    fun decimals(): Int = decimals

    fun price(): BigDecimal = fiatPrice

    fun fiatSymbol(): String = fiatSymbol

    fun iconUrl(): String = lightIconUrl

    fun image(): ImageUrls = ImageUrls(lightIconUrl, darkIconUrl)

    fun networkName(): String = family.name

    fun rawBalance(): BigInteger = availableBalance

    fun balance(): BigDecimal = balance

    /** What the wallet is worth in fiat, as the rows beside its name show it. */
    fun value(): BigDecimal = fiatValue

    fun fiatBalance(): BigDecimal = fiatBalance

    /** The part of the balance that can be spent now. */
    open fun availableBalance(): BigDecimal = balance

    /** The part of the balance that is held back (unconfirmed or locked); none by default. */
    open fun unavailableBalance(): BigDecimal = BigDecimal.ZERO
}

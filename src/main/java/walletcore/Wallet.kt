package walletcore

/**
 * One of the user's wallets (an account that holds assets, kept on a signing device): its name,
 * the line shown under the name, its first address and how its avatar looks.
 */
open class Wallet(
    private val id: String,
    private val displayName: String,
    private val secondaryName: String,
    private val description: String,
    private val address: String,
    private val deviceId: String,
    private val appearance: Appearance
) {
    /** How a wallet's avatar is drawn: its colour and, when the user picked one, its image. */
    data class Appearance(val color: Int, val avatar: String?)

    fun id(): String = id

    fun displayName(): String = displayName

    fun secondaryName(): String = secondaryName

    fun description(): String = description

    fun address(): String = address

    fun deviceId(): String = deviceId

    fun appearance(): Appearance = appearance

    /** The name as it appears in messages about the wallet. */
    fun label(): String = displayName

    /** The avatar's text: the first letter of the name, upper case ("" for a blank name). */
    fun avatarLabel(): String = displayName.trim().take(1).uppercase()

    fun avatarColor(): Int = appearance.color

    override fun equals(other: Any?): Boolean = other is Wallet && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Wallet(id=$id, displayName=$displayName)"
}

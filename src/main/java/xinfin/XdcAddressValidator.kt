package xinfin

/** An XDC address is "xdc" followed by the 40 hex digits of a 20-byte account. */
object XdcAddressValidator {

    private val PATTERN = Regex("^xdc[0-9a-fA-F]{40}$", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun isValid(address: String): Boolean = PATTERN.matches(address)
}

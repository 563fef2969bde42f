package app.resources

/**
 * Gives the app's resources to code that has no Context: strings, the one formatted message, and
 * the BIP-39 word list.
 */
interface ResourceProvider {
    fun stringList(): List<String>

    fun getString(resId: Int): String

    fun formattedString(vararg p0: Any?): String

    fun bip39WordList(): ArrayList<String>
}

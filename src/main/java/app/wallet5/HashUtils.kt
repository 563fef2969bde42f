package app.wallet5

/** The hash steps of data classes over Boolean fields. */
object HashUtils {
    /** Adds [value]'s hash to [hash] and multiplies the sum by [multiplier]. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
}

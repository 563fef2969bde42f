package app.util

/** The hash steps of data classes over Int fields. */
object IntHashes {
    /** Adds [value]'s hash to [hash] and multiplies the sum by [multiplier]: (hash + value) * multiplier. */
    @JvmStatic
    fun combine(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

package app.injection

import java.math.BigDecimal

/** The hash step of data classes over BigDecimal fields. */
object BigDecimalHasher {
    /** Adds [value]'s hash to [hash] and multiplies the sum by [multiplier]: (hash + value) * multiplier. */
    @JvmStatic
    fun hashStep(value: BigDecimal, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

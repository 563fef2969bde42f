package app.dispatch2

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A decimal number of any size: digits times ten to the power [scale]; or one of the special
 * values, not-a-number and the two infinities, which have no digits.
 */
class Timestamp private constructor(
    private val decimal: BigDecimal?,
    private val special: Int,
) : Comparable<Timestamp> {

    /** The power of ten the digits are multiplied by (negative when there is a fraction). */
    val scale: Duration
        get() = Duration.fromLong(-(decimal ?: BigDecimal.ZERO).scale().toLong())

    /** Whether this has digits, i.e. is neither not-a-number nor infinite. */
    fun isDefined(): Boolean = decimal != null

    fun isFinite(): Boolean = decimal != null

    fun isSpecial(): Boolean = decimal == null

    fun isZero(): Boolean = decimal != null && decimal.signum() == 0

    /** -1, 0 or 1; 0 for not-a-number. */
    fun signum(): Int = decimal?.signum() ?: if (special == NAN) 0 else special

    /** The integral part, the fraction dropped (rounding toward zero). */
    fun toDuration(): Duration {
        val value = decimal ?: throw ArithmeticException("This value has no integral part")
        return Duration.fromBigInteger(value.toBigInteger())
    }

    /** This value rounded half to even to [precision]. */
    fun toField(precision: Precision): Field {
        val value = decimal ?: throw ArithmeticException("This value has no digits")
        return Field(value.setScale(precision.fractionDigits, RoundingMode.HALF_EVEN), precision)
    }

    override fun compareTo(other: Timestamp): Int = COMPARER.compareValues(this, other)

    override fun equals(other: Any?): Boolean =
        other is Timestamp && decimal == other.decimal && special == other.special

    override fun hashCode(): Int = decimal?.hashCode() ?: special

    override fun toString(): String = when {
        decimal != null -> decimal.toString()
        special == NAN -> "NaN"
        special > 0 -> "Infinity"
        else -> "-Infinity"
    }

    /** Orders by numeric value (1.0 and 1.00 are equal); not-a-number after everything else. */
    class Comparer internal constructor() : Comparator<Timestamp> {

        fun compareValues(a: Timestamp, b: Timestamp): Int = compare(a, b)

        override fun compare(a: Timestamp, b: Timestamp): Int {
            if (a.decimal != null && b.decimal != null) return a.decimal.compareTo(b.decimal)
            return rank(a).compareTo(rank(b))
        }

        private fun rank(value: Timestamp): Int = when {
            value.decimal != null -> 0
            value.special == NAN -> 2
            else -> value.special
        }
    }

    companion object {
        private const val NAN = 2

        @JvmField
        val COMPARER = Comparer()

        /** The whole number [value] as a decimal with scale 0. */
        @JvmStatic
        fun fromDuration(value: Duration): Timestamp = Timestamp(BigDecimal(value.value), 0)
    }
}

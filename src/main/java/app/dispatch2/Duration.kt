package app.dispatch2

import java.math.BigInteger

/** A whole number of any size: the integral part of a [Timestamp], and a [Timestamp]'s scale. */
class Duration private constructor(val value: BigInteger) : Comparable<Duration> {

    fun signum(): Int = value.signum()

    /** Whether this number lies within Long's range. */
    fun fitsInLong(): Boolean = value.bitLength() <= 63

    /** This number as a Long; throws ArithmeticException when it doesn't fit. */
    fun toLongExact(): Long = value.longValueExact()

    /** The whole number this stands for: itself. */
    fun toDuration(): Duration = this

    override fun compareTo(other: Duration): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = other is Duration && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    companion object {
        @JvmStatic
        fun fromLong(value: Long): Duration = Duration(BigInteger.valueOf(value))

        @JvmStatic
        fun fromBigInteger(value: BigInteger): Duration = Duration(value)
    }
}

package app.codec

import app.dispatch2.Duration
import app.dispatch2.Field
import app.dispatch2.Span

/** Reads a number of one kind, held as a Comparable: its value, kind and limits. */
interface TimestampCodec {

    fun fromComparable(value: Comparable<*>): Span

    /** Whether the value equals its integral part. */
    fun isEquivalentToLimit(v: Comparable<*>): Boolean

    /** The integral part, the fraction dropped. */
    fun getSpan(source: Comparable<*>): Duration

    fun cast(source: Comparable<*>): Comparable<*>

    fun isFinite(source: Comparable<*>): Boolean

    /** The integral part as a Long; throws ArithmeticException when it doesn't fit. */
    fun toLongValue(source: Comparable<*>): Long

    /** The sign (-1, 0, 1), or 2 for a special value. */
    fun getPrecision(source: Comparable<*>): Int

    fun isSpecial(source: Comparable<*>): Boolean

    fun getFieldValue(source: Comparable<*>): Field

    /** Whether the value is a whole number that fits in a Long. */
    fun isValidInRange(source: Comparable<*>): Boolean
}

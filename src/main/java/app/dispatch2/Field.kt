package app.dispatch2

import java.math.BigDecimal

/** A [Timestamp]'s value rounded (half to even) to a [Precision]. */
class Field(val value: BigDecimal, val precision: Precision) {

    override fun equals(other: Any?): Boolean = other is Field && value == other.value && precision == other.precision

    override fun hashCode(): Int = value.hashCode() * 31 + precision.hashCode()

    override fun toString(): String = value.toPlainString()
}

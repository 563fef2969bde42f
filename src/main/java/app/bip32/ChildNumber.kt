/*
 * Wraps a 32-bit child index whose most significant bit marks it as hardened. The two-argument
 * constructor sets that bit. Ordering masks the bit off, but equality and hashing use the full
 * value, so 0 and 0H sort as equal yet are not equal objects.
 */
package app.bip32

import java.util.Locale

/**
 * Wraps an integer with helpers for indicating if it's hardened.
 */
class ChildNumber(val value: Int) : Comparable<ChildNumber> {
    /**
     * Example: ChildNumber(5, true) stores 5 or 0x80000000, the negative Int -2147483643, which
     * toString prints as 5H. The require check runs after delegation, so an index that already has
     * the top bit set throws IllegalArgumentException.
     */
    constructor(childNumber: Int, isHardened: Boolean) : this(if (isHardened) childNumber or (1 shl 31) else childNumber) {
        require(childNumber and (1 shl 31) == 0) { "Most significant bit is reserved and shouldn't be set: $childNumber" }
    }

    // Compares the child numbers without the hardened bit
    override fun compareTo(other: ChildNumber): Int{
        return (value and 0x7FFF_FFFF).compareTo(other.value and 0x7FFF_FFFF)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || ChildNumber::class.java != o.javaClass) return false
        val that = o as ChildNumber
        return value == that.value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return String.format(Locale.US, "%d%s", 0x7FFF_FFFF and value, if (value and (1 shl 31) != 0) "H" else "")
    }

    class Marker
    companion object{
        @JvmStatic
        val ZERO = ChildNumber(0)

        @JvmStatic
        val ZERO_HARDENED: ChildNumber = ChildNumber(0, true)

        @JvmStatic
        val ONE = ChildNumber(1)

        @JvmStatic
        val ONE_HARDENED: ChildNumber = ChildNumber(1, true)
    }
}

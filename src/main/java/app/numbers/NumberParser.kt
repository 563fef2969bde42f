package app.numbers

import java.math.BigInteger

/** Parses whole numbers given as text, such as the hex quantities of an Ethereum node's answers. */
object NumberParser {

    /**
     * [text] read in [radix]; for radix 16 a leading "0x" is dropped, and "0x" alone is zero.
     * Throws NumberFormatException on any other malformed text.
     */
    @JvmStatic
    fun parse(radix: Int, text: String): BigInteger {
        val digits = if (radix == 16) text.removePrefix("0x").removePrefix("0X") else text
        return if (digits.isEmpty() && radix == 16) BigInteger.ZERO else BigInteger(digits, radix)
    }
}

package base58check

import java.util.Arrays

/**
 * Maps each alphabet character to its digit index, with -1 marking characters outside the
 * alphabet.
 */
object Base58Alphabet {
    val ALPHABET =
        "rpshnaf39wBUDNEGHJKLM4PQRST7VWXYZ2bcdeCg65jkm8oFqi1tuvAxyz".toCharArray()
    val LEADER = ALPHABET[0]
    val DECODE_TABLE = IntArray(128)

    // Divides the number held in bytes[start..] (digits in the given base) by golArr in place
    // and returns the remainder.
    fun divMod(start: Int, base: Int, bytes: ByteArray, golArr: Int): Byte {
        var remainder = 0
        for (i in start until bytes.size) {
            val n = (remainder * base) + (bytes[i].toInt() and 0xFF)
            bytes[i] = (n / golArr).toByte()
            remainder = n % golArr
        }
        return remainder.toByte()
    }

    init {
        // Every code not overwritten below stays -1, so the parser can reject it.
        Arrays.fill(DECODE_TABLE, -1)
        val length = ALPHABET.size
        for (i in 0 until length) {
            DECODE_TABLE[ALPHABET[i].code] = i
        }
    }
}

/*
 * Converts a version byte and payload to base-58 text ending in a four-byte checksum, and parses
 * such text back. toString and Parser.parse both change base through Base58Alphabet.divMod, one
 * dividing by 58 and the other by 256, and both keep leading zero bytes as LEADER characters.
 */
package base58check

import app.support.HexUtils
import encoding.Base58Exception

class Base58CheckAddress(
    val payload: ByteArray,
    val version: Byte
) {
    override fun toString(): String {
        val alphabet = Base58Alphabet.ALPHABET
        val versionByte = version
        val body = byteArrayOf(versionByte) + payload
        val checksum: ByteArray =
            HexUtils.digest(byteArrayOf(versionByte) + payload).copyOf(4)
        val input: ByteArray = body + checksum
        if (input.isEmpty()) {
            return ""
        }
        // Leading zero bytes add nothing to the number's value, so they are counted here and each
        // is emitted later as one LEADER.
        var zeroCount = 0
        while (zeroCount < input.size && input[zeroCount].toInt() == 0) {
            zeroCount++
        }
        // divMod overwrites its array with the quotient, so the work is done on a copy; twice the
        // byte count leaves ample room for the digits.
        val inputb = input.copyOf(input.size)
        val encoded = CharArray(inputb.size * 2)
        var outputStart = encoded.size
        var inputStart = zeroCount
        // Each pass divides the remaining number by 58 and writes the remainder as the next digit
        // from the right; the start skips a front byte once it reaches zero, so the loop ends when
        // the whole number is zero.
        while (inputStart < inputb.size) {
            encoded[--outputStart] =
                alphabet[Base58Alphabet.divMod(inputStart, 256, inputb, 58).toInt()]
            if (inputb[inputStart].toInt() == 0) {
                inputStart++
            }
        }
        // Drops zero digits the division left at the front, so only the counted zero bytes become
        // leaders.
        while (outputStart < encoded.size && encoded[outputStart] == Base58Alphabet.LEADER) {
            outputStart++
        }
        while (zeroCount-- > 0) {
            encoded[--outputStart] = Base58Alphabet.LEADER
        }
        return String(encoded, outputStart, encoded.size - outputStart)
    }

    object Parser {

        /**
         * Characters at code 128 or above, or missing from DECODE_TABLE, throw InvalidCharacter
         * with their index.
         */
        fun parse(input: String): Base58CheckAddress {
            val allBytes: ByteArray
            if (input.isEmpty()) {
                allBytes = ByteArray(0)
            } else {
                val input58 = ByteArray(input.length)
                for (i in input.indices) {
                    val c = input[i]
                    val digit =
                        if (c.code < 128) Base58Alphabet.DECODE_TABLE[c.code] else -1
                    if (digit < 0) {
                        throw Base58Exception.InvalidCharacter(c, i)
                    }
                    input58[i] = digit.toByte()
                }
                var zeroCount = 0
                while (zeroCount < input58.size && input58[zeroCount].toInt() == 0) {
                    zeroCount++
                }
                val decoded = ByteArray(input.length)
                var outputStart = decoded.size
                var inputStart = zeroCount
                while (inputStart < input58.size) {
                    val divMod = Base58Alphabet.divMod(inputStart, 58, input58, 256)
                    decoded[--outputStart] =  divMod
                    if (input58[inputStart].toInt() == 0) {
                        inputStart++
                    }
                }

                while (outputStart < decoded.size && decoded[outputStart].toInt() == 0) {
                    outputStart++
                }
                // decoded starts zeroed, so stepping back zeroCount places restores one zero byte
                // per leading LEADER: digits [0,0,1] decode to bytes [0,0,1].
                allBytes = decoded.copyOfRange(outputStart - zeroCount, decoded.size)
            }
            // The last four bytes must equal the first four of HexUtils.digest over the rest, and
            // the rest must be 21 bytes, version then payload; empty input ends in TooShort.
            if (allBytes.size >= 4) {
                val checkFooter: ByteArray
                val dataPart =
                    allBytes.copyOfRange(0, allBytes.size - 4)
                checkFooter =
                    allBytes.copyOfRange(allBytes.size - 4, allBytes.size)
                val footSum =
                    HexUtils.digest(dataPart).copyOfRange(0, 4)
                if (checkFooter.contentEquals(footSum)) {
                    return if (dataPart.size == 21) {
                            return Base58CheckAddress(
                                dataPart.copyOfRange(1, dataPart.size), dataPart[0]
                            )
                    } else {
                        throw IllegalArgumentException("Invalid address length")
                    }
                }
                throw Base58Exception.Checksum()
            }
            throw Base58Exception.TooShort("Input too short: " + allBytes.size)

        }
    }
}

package app.bip32

import errors.MnemonicException
import app.support.HexUtils.sha256
import app.support.HexUtils.toHex
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

typealias Word = String

/**
 * English wordlist as per BIP39
 *
 * the word list is fixed, furthermore the checksum is asserted at runtime to ensure appropriate behavior
 *
 * @throws FileNotFoundException if the bundled word list resource is missing
 * @throws IllegalArgumentException if digest does not match expected value
 *
 */
class Wordlist {

    val words: ArrayList<Word>

    init {
        val stream = Wordlist::class.java.getResourceAsStream("/assets/bip39-wordlist-en")
            ?: throw FileNotFoundException("/assets/bip39-wordlist-en")
        val reader = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
        words = ArrayList(2048)
        val md = MessageDigest.getInstance("SHA-256")
        var i = 0
        while (true) {
            val w: Word = reader.readLine() ?: break // assume UTF-8
            md.update(w.toByteArray()) // hash on UTF-8 bytes
            words.add(w)
            i++
        }
        reader.close()
        if (i != 2048) throw IllegalArgumentException("input stream did not contain 2048 words") // 2^11
        val digest = toHex(md.digest())

        // The digest covers the words concatenated without line breaks, so any change in spelling
        // or order fails here.
        if (digest != "ad90bf3beb7b0eb7e5acd74727dc0da96e0a280a258354e7293fb7e211ac03db") {
            throw IllegalArgumentException("wordlist digest mismatch")
        }
    }

    /**
     * Converts a recovery phrase back into its entropy bytes, verifying the checksum.
     *
     * @param ws input sequence of String Words
     */
    fun toEntropy(ws: List<Word>): ByteArray {
        if (ws.size % 3 > 0) throw MnemonicException.WordListSizeException("Word list size must be multiple of three words.")
        // This check must stay, since an empty list passes the modulo test with 0 % 3 == 0.
        if (ws.isEmpty()) throw MnemonicException.WordListSizeException("Word list is empty.")

        val bits = BooleanArray(ws.size * 11)

        var i = 0
        for (w in ws) {
            // Binary search assumes the list is in ascending order; the digest check above pins
            // its content.
            val ndx = words.binarySearch(w)
            if (ndx < 0) throw MnemonicException.UnknownWordException()
            for (ii in 0..10) {
                // Most significant bit first, in the same order used when encoding.
                bits[i * 11 + ii] = (ndx and (1 shl (10 - ii))) != 0
            }
            i++
        }
        // Each word holds 11 bits and the checksum is one 33rd of the total: 12 words give 132
        // bits, 128 of entropy and 4 of checksum.
        val ent = bits.size * 32 / 33
        val cs = bits.size - ent

        val bz = ent / 8
        val bs = ByteArray(bz)
        for (iii in 0 until bz)
            for (ii in 0..7) {
                if (bits[iii * 8 + ii]) {
                    bs[iii] = (bs[iii].toInt() or (1 shl (7 - ii))).toByte()
                }
            }
        val chk = Bits.toBits(sha256(bs))
        for (iii in 0 until cs) {
            if (bits[ent + iii] != chk[iii]) {
                throw MnemonicException.ChecksumException()
            }
        }
        return bs
    }


    object Bits {

        /**
         * @param bytes input data
         * @returns a boolean string of zeroes and ones representing the bytes
         */
        fun toBits(bytes: ByteArray): BooleanArray {
            val bits = BooleanArray(bytes.size * 8)
            for (bi in bytes.indices) {
                for (bti in 0..7) {
                    // Bit 0 of the result is the highest bit of the first byte.
                    bits[bi * 8 + bti] = (0 != (bytes[bi].toInt() and (1 shl (7 - bti))))
                }
            }
            return bits
        }

    }
}

package app.bip32

import app.crypto.Pbkdf2
import app.support.HexUtils.sha256
import java.security.SecureRandom

/**
 * Object representation of a BIP39 mnemonic
 *
 * Generates 160 bits of random entropy, encodes them as words and derives the seed
 * with an empty passphrase.
 */
class Mnemonic {

    val words: ArrayList<String>
    val seed: ByteArray

    init {
        val random = SecureRandom()
        val startSeconds = System.currentTimeMillis() / 1000
        // 20 bytes of entropy give a 5-bit checksum and 165 bits in total, which is 15 words.
        val bytes = ByteArray(160 / 8) // default to 160 bits
        random.nextBytes(bytes)
        val wordlist = Wordlist()

        // entropy bits followed by the first ENT / 32 bits of its SHA-256 checksum
        val checksum = Wordlist.Bits.toBits(sha256(bytes))
        val bits = Wordlist.Bits.toBits(bytes)
        val checksumLength = bits.size / 32
        val totalLength = bits.size + checksumLength
        val cs = BooleanArray(totalLength)
        System.arraycopy(bits, 0, cs, 0, bits.size)
        System.arraycopy(checksum, 0, cs, bits.size, checksumLength)

        // every 11 bits select one word of the list
        val result = ArrayList<String>()
        // 165 / 11 = 15 chunks; bits are read most significant first, so each index lies in
        // 0..2047.
        for (chunk in 0 until totalLength / 11) {
            var accumulator = 0
            for (i in 0 until 11) {
                accumulator = accumulator shl 1
                if (cs[chunk * 11 + i]) {
                    accumulator = accumulator or 1
                }
            }
            result.add(wordlist.words[accumulator])
        }
        words = result

        // 2048 rounds of PBKDF2 give a 64-byte seed from the words joined by single spaces.
        seed = Pbkdf2.derive(
            2048,
            512 / 8,
            words.joinToString(" ") { it }.toByteArray(),
            ("mnemonic" + "").toByteArray()
        )
        val endSeconds = System.currentTimeMillis() / 1000
    }
}

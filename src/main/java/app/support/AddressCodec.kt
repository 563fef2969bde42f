package app.support

import android.util.Base64
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Address text codecs: Base58 (Bitcoin alphabet) plain and with the Base58Check version byte and
 * checksum, and the Base64 form of TON addresses.
 */
object AddressCodec {

    /** The Base58 alphabet. */
    @JvmField
    val ALPHABET: CharArray = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray()

    /** Base64 flags for [decode] with flags: URL-safe, no line wrap. */
    const val FLAGS: Int = Base64.URL_SAFE or Base64.NO_WRAP

    private val INDEXES = IntArray(128) { -1 }.also { idx ->
        for (i in ALPHABET.indices) idx[ALPHABET[i].code] = i
    }

    /** Plain Base58 of [input]; each leading zero byte becomes a '1'. */
    @JvmStatic
    fun encode(input: ByteArray): String {
        if (input.isEmpty()) return ""
        val zeros = input.takeWhile { it == 0.toByte() }.size
        var value = BigInteger(1, input)
        val sb = StringBuilder()
        val base = BigInteger.valueOf(58)
        while (value.signum() > 0) {
            val qr = value.divideAndRemainder(base)
            sb.append(ALPHABET[qr[1].toInt()])
            value = qr[0]
        }
        repeat(zeros) { sb.append(ALPHABET[0]) }
        return sb.reverse().toString()
    }

    /** Base58Check: the version byte, [payload] and the first 4 bytes of its double SHA-256. */
    @JvmStatic
    fun encode(version: Int, payload: ByteArray): String {
        val body = ByteArray(payload.size + 1)
        body[0] = version.toByte()
        payload.copyInto(body, 1)
        val checksum = doubleSha256(body)
        return encode(body + checksum.copyOfRange(0, 4))
    }

    /** The bytes of a plain Base58 string; throws IllegalArgumentException on a character outside the alphabet. */
    @JvmStatic
    fun decode(input: String): ByteArray {
        if (input.isEmpty()) return ByteArray(0)
        var value = BigInteger.ZERO
        val base = BigInteger.valueOf(58)
        for (c in input) {
            val digit = if (c.code < 128) INDEXES[c.code] else -1
            require(digit >= 0) { "Invalid Base58 character '$c'" }
            value = value.multiply(base).add(BigInteger.valueOf(digit.toLong()))
        }
        var raw = value.toByteArray()
        if (raw.size > 1 && raw[0] == 0.toByte()) raw = raw.copyOfRange(1, raw.size)
        if (value.signum() == 0) raw = ByteArray(0)
        val zeros = input.takeWhile { it == ALPHABET[0] }.length
        return ByteArray(zeros) + raw
    }

    /** The bytes of Base64 text decoded with android.util.Base64 [flags]; '+' and '/' are read as '-' and '_'. */
    @JvmStatic
    fun decode(flags: Int, input: String): ByteArray {
        val text = if (flags and Base64.URL_SAFE != 0) input.replace('+', '-').replace('/', '_') else input
        return Base64.decode(text, flags)
    }

    /**
     * Base58Check decoding: the version byte and payload, without the checksum. Throws
     * IllegalArgumentException when the checksum does not match.
     */
    @JvmStatic
    fun decodeBase58(input: String): ByteArray {
        val bytes = decode(input)
        require(bytes.size >= 4) { "Input too short for a checksum" }
        val body = bytes.copyOfRange(0, bytes.size - 4)
        val checksum = doubleSha256(body).copyOfRange(0, 4)
        require(checksum.contentEquals(bytes.copyOfRange(bytes.size - 4, bytes.size))) { "Invalid checksum" }
        return body
    }

    private fun doubleSha256(input: ByteArray): ByteArray {
        val sha = MessageDigest.getInstance("SHA-256")
        return sha.digest(sha.digest(input))
    }
}

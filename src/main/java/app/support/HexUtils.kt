package app.support

import java.security.MessageDigest
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.digests.Blake2bDigest
import org.bouncycastle.crypto.digests.KeccakDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Byte helpers for the wallets: lowercase hex without a "0x" prefix, the hashes the chains use
 * (Keccak-256 for EVM, Blake2b-224 for Cardano key hashes, double SHA-256 for Base58Check,
 * SHA-256, HMAC-SHA512) and fixed-width big-endian integers.
 */
object HexUtils {

    private val HEX = "0123456789abcdef".toCharArray()

    /** Lowercase hex of [bytes], without a prefix. */
    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
        val out = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xff
            out[i * 2] = HEX[v ushr 4]
            out[i * 2 + 1] = HEX[v and 0x0f]
        }
        return String(out)
    }

    @JvmStatic
    fun toHex(bytes: ByteArray): String = toHexString(bytes)

    @JvmStatic
    fun encode(bytes: ByteArray): String = toHexString(bytes)

    @JvmStatic
    fun asHex(bytes: ByteArray): String = toHexString(bytes)

    /** The bytes of a hex string; a "0x" prefix is skipped and an odd length gets a leading zero. */
    @JvmStatic
    fun decode(hex: String): ByteArray {
        var s = if (hex.startsWith("0x") || hex.startsWith("0X")) hex.substring(2) else hex
        if (s.length % 2 != 0) s = "0$s"
        val out = ByteArray(s.length / 2)
        for (i in out.indices) {
            val hi = Character.digit(s[i * 2], 16)
            val lo = Character.digit(s[i * 2 + 1], 16)
            require(hi >= 0 && lo >= 0) { "Invalid hex string: $hex" }
            out[i] = ((hi shl 4) or lo).toByte()
        }
        return out
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = decode(hex)

    /** Keccak-256, the hash Ethereum calls sha3. */
    @JvmStatic
    fun sha3(input: ByteArray): ByteArray = digestOf(KeccakDigest(256), input)

    /** Blake2b-224 of a public key: the 28-byte key hash of Cardano addresses. */
    @JvmStatic
    fun hash(publicKey: ByteArray): ByteArray = digestOf(Blake2bDigest(224), publicKey)

    @JvmStatic
    fun hashKey(publicKey: ByteArray): ByteArray = hash(publicKey)

    /** SHA-256 applied twice, as Base58Check checksums use it. */
    @JvmStatic
    fun digest(input: ByteArray): ByteArray {
        val sha = MessageDigest.getInstance("SHA-256")
        return sha.digest(sha.digest(input))
    }

    /** The SHA-256 digest of [input] (the id of a signed payload is that of its encoded fields). */
    @JvmStatic
    fun sha256(input: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(input)

    @JvmStatic
    fun hmacSha512(data: ByteArray, key: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(key, "HmacSHA512"))
        return mac.doFinal(data)
    }

    /** Two bytes, big-endian. */
    @JvmStatic
    fun shortBytes(value: Short): ByteArray {
        val v = value.toInt()
        return byteArrayOf((v shr 8).toByte(), v.toByte())
    }

    /** Four bytes, big-endian, as UInt32 fields are serialized. */
    @JvmStatic
    fun toBytes(value: UInt): ByteArray {
        val v = value.toInt()
        return byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())
    }

    private fun digestOf(digest: Digest, input: ByteArray): ByteArray {
        digest.update(input, 0, input.size)
        return ByteArray(digest.digestSize).also { digest.doFinal(it, 0) }
    }
}

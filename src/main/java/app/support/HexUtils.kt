package app.support

import java.security.MessageDigest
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
    fun sha3(input: ByteArray): ByteArray = Keccak256.digest(input)

    /** Blake2b-224 of a public key: the 28-byte key hash of Cardano addresses. */
    @JvmStatic
    fun hash(publicKey: ByteArray): ByteArray = Blake2b.digest(publicKey, 28)

    @JvmStatic
    fun hashKey(publicKey: ByteArray): ByteArray = Blake2b.digest(publicKey, 28)

    /** SHA-256 applied twice, as Base58Check checksums use it. */
    @JvmStatic
    fun digest(input: ByteArray): ByteArray {
        val sha = MessageDigest.getInstance("SHA-256")
        return sha.digest(sha.digest(input))
    }

    /** SHA-256 of the encoded fields: the id of a signed payload. */
    @JvmStatic
    fun toHexBytes(input: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(input)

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
}

/** Keccak-256 (the original Keccak padding, not FIPS-202 SHA3-256). */
private object Keccak256 {
    private val RC = longArrayOf(
        0x0000000000000001L, 0x0000000000008082L, -0x7fffffffffff7f76L, -0x7fffffff7fff8000L,
        0x000000000000808bL, 0x0000000080000001L, -0x7fffffff7fff7f7fL, -0x7fffffffffff7ff7L,
        0x000000000000008aL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL,
        0x000000008000808bL, -0x7fffffffffffff75L, -0x7fffffffffff7f77L, -0x7fffffffffff7ffdL,
        -0x7fffffffffff7ffeL, -0x7fffffffffffff80L, 0x000000000000800aL, -0x7fffffff7ffffff6L,
        -0x7fffffff7fff7f7fL, -0x7fffffffffff7f80L, 0x0000000080000001L, -0x7fffffff7fff7ff8L
    )
    private val ROT = intArrayOf(
        0, 1, 62, 28, 27, 36, 44, 6, 55, 20, 3, 10, 43, 25, 39, 41, 45, 15, 21, 8, 18, 2, 61, 56, 14
    )
    private const val RATE = 136

    fun digest(input: ByteArray): ByteArray {
        val state = LongArray(25)
        val padded = ByteArray(((input.size / RATE) + 1) * RATE)
        input.copyInto(padded)
        padded[input.size] = (padded[input.size].toInt() xor 0x01).toByte()
        padded[padded.size - 1] = (padded[padded.size - 1].toInt() xor 0x80).toByte()
        var offset = 0
        while (offset < padded.size) {
            for (i in 0 until RATE / 8) {
                state[i] = state[i] xor readLongLe(padded, offset + i * 8)
            }
            permute(state)
            offset += RATE
        }
        val out = ByteArray(32)
        for (i in 0 until 4) {
            var v = state[i]
            for (j in 0 until 8) {
                out[i * 8 + j] = v.toByte()
                v = v ushr 8
            }
        }
        return out
    }

    private fun readLongLe(b: ByteArray, off: Int): Long {
        var v = 0L
        for (j in 7 downTo 0) v = (v shl 8) or (b[off + j].toLong() and 0xff)
        return v
    }

    private fun permute(a: LongArray) {
        val c = LongArray(5)
        val b = LongArray(25)
        for (round in 0 until 24) {
            for (x in 0 until 5) c[x] = a[x] xor a[x + 5] xor a[x + 10] xor a[x + 15] xor a[x + 20]
            for (x in 0 until 5) {
                val d = c[(x + 4) % 5] xor java.lang.Long.rotateLeft(c[(x + 1) % 5], 1)
                for (y in 0 until 5) a[x + 5 * y] = a[x + 5 * y] xor d
            }
            for (x in 0 until 5) for (y in 0 until 5) {
                b[y + 5 * ((2 * x + 3 * y) % 5)] = java.lang.Long.rotateLeft(a[x + 5 * y], ROT[x + 5 * y])
            }
            for (x in 0 until 5) for (y in 0 until 5) {
                a[x + 5 * y] = b[x + 5 * y] xor (b[(x + 1) % 5 + 5 * y].inv() and b[(x + 2) % 5 + 5 * y])
            }
            a[0] = a[0] xor RC[round]
        }
    }
}

/** Blake2b without a key, for digest lengths of 1 to 64 bytes. */
private object Blake2b {
    private val IV = longArrayOf(
        0x6a09e667f3bcc908L, -0x4498517a7b3558c5L, 0x3c6ef372fe94f82bL, -0x5ab00ac5a0e2c90fL,
        0x510e527fade682d1L, -0x64fa9773d4c193e1L, 0x1f83d9abfb41bd6bL, 0x5be0cd19137e2179L
    )
    private val SIGMA = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
        intArrayOf(14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3),
        intArrayOf(11, 8, 12, 0, 5, 2, 15, 13, 10, 14, 3, 6, 7, 1, 9, 4),
        intArrayOf(7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5, 10, 4, 0, 15, 8),
        intArrayOf(9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11, 12, 6, 8, 3, 13),
        intArrayOf(2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7, 5, 15, 14, 1, 9),
        intArrayOf(12, 5, 1, 15, 14, 13, 4, 10, 0, 7, 6, 3, 9, 2, 8, 11),
        intArrayOf(13, 11, 7, 14, 12, 1, 3, 9, 5, 0, 15, 4, 8, 6, 2, 10),
        intArrayOf(6, 15, 14, 9, 11, 3, 0, 8, 12, 2, 13, 7, 1, 4, 10, 5),
        intArrayOf(10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9, 14, 3, 12, 13, 0)
    )

    fun digest(input: ByteArray, outLen: Int): ByteArray {
        val h = IV.copyOf()
        h[0] = h[0] xor (0x01010000L or outLen.toLong())
        val blocks = if (input.isEmpty()) 1 else (input.size + 127) / 128
        for (i in 0 until blocks) {
            val block = ByteArray(128)
            val start = i * 128
            val len = minOf(128, input.size - start)
            if (len > 0) input.copyInto(block, 0, start, start + len)
            val last = i == blocks - 1
            val counter = if (last) input.size.toLong() else (start + 128).toLong()
            compress(h, block, counter, last)
        }
        val out = ByteArray(outLen)
        for (i in 0 until outLen) out[i] = (h[i / 8] ushr (8 * (i % 8))).toByte()
        return out
    }

    private fun compress(h: LongArray, block: ByteArray, counter: Long, last: Boolean) {
        val m = LongArray(16)
        for (i in 0 until 16) {
            var v = 0L
            for (j in 7 downTo 0) v = (v shl 8) or (block[i * 8 + j].toLong() and 0xff)
            m[i] = v
        }
        val v = LongArray(16)
        h.copyInto(v)
        IV.copyInto(v, 8)
        v[12] = v[12] xor counter
        if (last) v[14] = v[14].inv()
        for (r in 0 until 12) {
            val s = SIGMA[r % 10]
            g(v, 0, 4, 8, 12, m[s[0]], m[s[1]])
            g(v, 1, 5, 9, 13, m[s[2]], m[s[3]])
            g(v, 2, 6, 10, 14, m[s[4]], m[s[5]])
            g(v, 3, 7, 11, 15, m[s[6]], m[s[7]])
            g(v, 0, 5, 10, 15, m[s[8]], m[s[9]])
            g(v, 1, 6, 11, 12, m[s[10]], m[s[11]])
            g(v, 2, 7, 8, 13, m[s[12]], m[s[13]])
            g(v, 3, 4, 9, 14, m[s[14]], m[s[15]])
        }
        for (i in 0 until 8) h[i] = h[i] xor v[i] xor v[i + 8]
    }

    private fun g(v: LongArray, a: Int, b: Int, c: Int, d: Int, x: Long, y: Long) {
        v[a] = v[a] + v[b] + x
        v[d] = java.lang.Long.rotateRight(v[d] xor v[a], 32)
        v[c] = v[c] + v[d]
        v[b] = java.lang.Long.rotateRight(v[b] xor v[c], 24)
        v[a] = v[a] + v[b] + y
        v[d] = java.lang.Long.rotateRight(v[d] xor v[a], 16)
        v[c] = v[c] + v[d]
        v[b] = java.lang.Long.rotateRight(v[b] xor v[c], 63)
    }
}

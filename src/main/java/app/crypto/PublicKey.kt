package app.crypto

import java.math.BigInteger
import java.security.MessageDigest

/** A Solana account address: 32 bytes, written in base58. */
class PublicKey(bytes: ByteArray) {
    init {
        require(bytes.size == SIZE) { "Invalid public key length: ${bytes.size}" }
    }

    val bytes: ByteArray = bytes.copyOf()

    fun toByteArray(): ByteArray = bytes.copyOf()

    fun toBase58(): String = Base58.encode(bytes)

    override fun equals(other: Any?): Boolean = other is PublicKey && other.bytes.contentEquals(bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = toBase58()

    /** A program-derived address and the bump seed that moved it off the curve. */
    data class ProgramAddress(val address: PublicKey, val nonce: Int)

    companion object {
        const val SIZE = 32

        @JvmStatic
        fun fromString(address: String): PublicKey = PublicKey(Base58.decode(address))

        /**
         * The address derived from [seeds] for [programId]: sha256(seeds, nonce, programId,
         * "ProgramDerivedAddress") for the highest nonce from 255 down whose hash is not a point on
         * the ed25519 curve.
         */
        @JvmStatic
        fun findProgramAddress(seeds: List<ByteArray>, programId: PublicKey): ProgramAddress {
            for (nonce in 255 downTo 0) {
                val digest = MessageDigest.getInstance("SHA-256")
                seeds.forEach { digest.update(it) }
                digest.update(byteArrayOf(nonce.toByte()))
                digest.update(programId.bytes)
                digest.update("ProgramDerivedAddress".toByteArray(Charsets.UTF_8))
                val hash = digest.digest()
                if (!isOnCurve(hash)) return ProgramAddress(PublicKey(hash), nonce)
            }
            throw IllegalStateException("Unable to find a viable program address nonce")
        }

        private val P: BigInteger = BigInteger.valueOf(2).pow(255).subtract(BigInteger.valueOf(19))
        private val D: BigInteger = BigInteger.valueOf(-121665)
            .multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P)

        /**
         * Whether the 32 bytes decode to a point on ed25519: y is the little-endian value without
         * the sign bit, and x² = (y² - 1) / (d·y² + 1) must have a square root mod p.
         */
        private fun isOnCurve(point: ByteArray): Boolean {
            val le = point.reversedArray()
            le[0] = (le[0].toInt() and 0x7f).toByte()
            val y = BigInteger(1, le)
            if (y >= P) return false
            val y2 = y.multiply(y).mod(P)
            val u = y2.subtract(BigInteger.ONE).mod(P)
            val v = D.multiply(y2).add(BigInteger.ONE).mod(P)
            val x2 = u.multiply(v.modInverse(P)).mod(P)
            if (x2.signum() == 0) return true
            // Euler's criterion: x2 is a square iff x2^((p-1)/2) == 1.
            return x2.modPow(P.subtract(BigInteger.ONE).shiftRight(1), P) == BigInteger.ONE
        }
    }

    /** Bitcoin-alphabet base58, as Solana writes addresses. */
    private object Base58 {
        private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"
        private val BASE = BigInteger.valueOf(58)

        fun encode(input: ByteArray): String {
            var value = BigInteger(1, input)
            val sb = StringBuilder()
            while (value.signum() > 0) {
                val (q, r) = value.divideAndRemainder(BASE)
                sb.append(ALPHABET[r.toInt()])
                value = q
            }
            input.takeWhile { it.toInt() == 0 }.forEach { _ -> sb.append('1') }
            return sb.reverse().toString()
        }

        fun decode(input: String): ByteArray {
            var value = BigInteger.ZERO
            for (c in input) {
                val digit = ALPHABET.indexOf(c)
                require(digit >= 0) { "Invalid base58 character: $c" }
                value = value.multiply(BASE).add(BigInteger.valueOf(digit.toLong()))
            }
            val body = value.toByteArray().let { if (it.size > 1 && it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
            val zeros = input.takeWhile { it == '1' }.length
            val bytes = ByteArray(zeros) + (if (value.signum() == 0) ByteArray(0) else body)
            // Addresses are 32 bytes; short values are left-padded.
            return if (bytes.size < SIZE) ByteArray(SIZE - bytes.size) + bytes else bytes
        }
    }
}

package checks

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Null checks for generated injection code: a provider, component or builder that hands out null
 * fails at once with a message that says which step returned it.
 */
object NullChecks {

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) throw NullPointerException()
        return reference
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: String): T {
        if (reference == null) throw NullPointerException(errorMessage)
        return reference
    }

    /** A builder's required value: throws IllegalStateException "<class> must be set" when it is missing. */
    @JvmStatic
    fun <T> checkNotNull(clazz: Class<T>, requirement: Any?) {
        if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }

    /** Same as [checkNotNull] with a class: a builder's required value. */
    @JvmStatic
    fun <T> requireSet(clazz: Class<T>, requirement: Any?) {
        if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }

    @JvmStatic
    fun <T> checkNotNullFromProvides(reference: T?): T {
        if (reference == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return reference
    }

    @JvmStatic
    fun <T> checkNotNullFromComponent(reference: T?): T {
        if (reference == null) throw NullPointerException("Cannot return null from a non-@Nullable component method")
        return reference
    }

    /** A value a parent component hands out; null fails as in [checkNotNullFromComponent]. */
    @JvmStatic
    fun <T> require(reference: T?): T = checkNotNullFromComponent(reference)

    @JvmStatic
    fun <T> requireNonNull(reference: T?): T = checkNotNull(reference)

    @JvmStatic
    fun <T> check(reference: T?): T = checkNotNull(reference)

    private const val BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

    /**
     * True for a Base58Check Dogecoin mainnet address: 25 bytes, version 0x1E (P2PKH, "D...") or
     * 0x16 (P2SH, "9..." or "A..."), and a checksum that matches.
     */
    @JvmStatic
    fun isDogecoinAddress(address: String?): Boolean {
        if (address == null || address.length < 26 || address.length > 35) return false
        var value = BigInteger.ZERO
        val base = BigInteger.valueOf(58)
        for (c in address) {
            val digit = BASE58.indexOf(c)
            if (digit < 0) return false
            value = value.multiply(base).add(BigInteger.valueOf(digit.toLong()))
        }
        var raw = value.toByteArray()
        if (raw.size > 1 && raw[0] == 0.toByte()) raw = raw.copyOfRange(1, raw.size)
        val leadingZeros = address.takeWhile { it == '1' }.length
        val bytes = ByteArray(leadingZeros) + raw
        if (bytes.size != 25) return false
        val version = bytes[0].toInt() and 0xff
        if (version != 0x1e && version != 0x16) return false
        val sha = MessageDigest.getInstance("SHA-256")
        val checksum = sha.digest(sha.digest(bytes.copyOfRange(0, 21)))
        for (i in 0 until 4) {
            if (checksum[i] != bytes[21 + i]) return false
        }
        return true
    }
}

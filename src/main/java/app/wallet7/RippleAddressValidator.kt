package app.wallet7

import java.math.BigInteger
import java.security.MessageDigest

/**
 * A classic XRP Ledger address: Base58Check in the Ripple alphabet of a 0x00 version byte and a
 * 20-byte account id ("r...").
 */
object RippleAddressValidator {

    private const val ALPHABET = "rpshnaf39wBUDNEGHJKLM4PQRST7VWXYZ2bcdeCg65jkm8oFqi1tuvAxyz"

    @JvmStatic
    fun isValid(address: String): Boolean = decode(address) != null

    /** The 20-byte account id of [address]; fails when it is no valid address. */
    @JvmStatic
    fun accountId(address: String): ByteArray =
        decode(address)?.copyOfRange(1, 21) ?: throw IllegalArgumentException("$address is no XRP address")

    /** The address of the 20-byte [accountId]. */
    @JvmStatic
    fun encode(accountId: ByteArray): String {
        val payload = byteArrayOf(0) + accountId
        val bytes = payload + checksum(payload)
        var value = BigInteger(1, bytes)
        val base = BigInteger.valueOf(58)
        val text = StringBuilder()
        while (value.signum() > 0) {
            val (quotient, digit) = value.divideAndRemainder(base)
            text.append(ALPHABET[digit.toInt()])
            value = quotient
        }
        bytes.takeWhile { it == 0.toByte() }.forEach { _ -> text.append(ALPHABET[0]) }
        return text.reverse().toString()
    }

    /** The 25 bytes of [address] (version, account id, checksum), or null when it is no valid address. */
    private fun decode(address: String): ByteArray? {
        if (address.length < 25 || address.length > 35 || !address.startsWith("r")) return null
        var value = BigInteger.ZERO
        val base = BigInteger.valueOf(58)
        for (c in address) {
            val digit = ALPHABET.indexOf(c)
            if (digit < 0) return null
            value = value.multiply(base).add(BigInteger.valueOf(digit.toLong()))
        }
        var raw = value.toByteArray()
        if (raw.size > 1 && raw[0] == 0.toByte()) raw = raw.copyOfRange(1, raw.size)
        val bytes = ByteArray(address.takeWhile { it == ALPHABET[0] }.length) + raw
        if (bytes.size != 25 || bytes[0] != 0.toByte()) return null
        return if (checksum(bytes.copyOfRange(0, 21)).contentEquals(bytes.copyOfRange(21, 25))) bytes else null
    }

    private fun checksum(payload: ByteArray): ByteArray {
        val sha = MessageDigest.getInstance("SHA-256")
        return sha.digest(sha.digest(payload)).copyOfRange(0, 4)
    }
}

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
    fun isValid(address: String): Boolean {
        if (address.length < 25 || address.length > 35 || !address.startsWith("r")) return false
        var value = BigInteger.ZERO
        val base = BigInteger.valueOf(58)
        for (c in address) {
            val digit = ALPHABET.indexOf(c)
            if (digit < 0) return false
            value = value.multiply(base).add(BigInteger.valueOf(digit.toLong()))
        }
        var raw = value.toByteArray()
        if (raw.size > 1 && raw[0] == 0.toByte()) raw = raw.copyOfRange(1, raw.size)
        val bytes = ByteArray(address.takeWhile { it == ALPHABET[0] }.length) + raw
        if (bytes.size != 25 || bytes[0] != 0.toByte()) return false
        val sha = MessageDigest.getInstance("SHA-256")
        val checksum = sha.digest(sha.digest(bytes.copyOfRange(0, 21)))
        return checksum.copyOfRange(0, 4).contentEquals(bytes.copyOfRange(21, 25))
    }
}

/*
 * Checks at construction that a previous output can be spent as an input, then stores its fields
 * unchanged. The type that AddressType.fromScript reports for the hex locking script picks which
 * byte layout checks run, and any other type is rejected. Every failed check throws
 * IllegalArgumentException, so a built instance has passed all of them. Only reversedHash and
 * segwit are derived; everything else is kept as given.
 */
package app.tx

import addresses.AddressType

import app.codec.BytesCodec as Codec
import app.crypto.PrivateKey
import app.network.NetworkParameters
import app.notification.NotificationParams
import app.support.HexUtils
import java.util.regex.Pattern

/**
 * Source of value (amount).
 *
 * @param hash                 transaction hash which will be used as input
 * @param index                index of transaction prevOut which will be used
 * @param lockingScript        locking script which will be used to verify this input
 * @param amount               amount of satoshi contained in transaction output
 * @param networkParameters    information about network for which this input should be used
 */
class TxInput(val hash: ByteArray, val index: Int, val lockingScript: String, val amount: Long, val privateKey: PrivateKey, codec: Codec, val scriptSigProducer: ScriptSigProducer, val sequence: NotificationParams, val networkParameters: NetworkParameters) {
    /**
     * Byte-reversed copy of hash, computed once; hash itself keeps its given order.
     */
    val reversedHash: ByteArray = hash.reversedArray()
    val segwit: Boolean

    init {
        // 32 bytes is 64 hex digits, as the message says.
        require(hash.size == 32) { "Transaction hash must be 64 digit hex" }
        require(index >= 0) { "Previous transaction output index must not be negative" }
        require(!lockingScript.isBlank()) { "Locking script must not be null or empty" }
        val hexPattern = Pattern.compile("\\p{XDigit}+")
        // matches() needs the whole string to be hex, not just a part of it.
        require(hexPattern.matcher(lockingScript).matches()) { "Locking script must be in hex" }

        val lockingScriptBytes = HexUtils.decode(lockingScript)
        val addressType = AddressType.fromScript(lockingScript)

        when (addressType) {
            AddressType.P2PKH -> {
                // Byte 2 is the push length, and 5 script bytes surround the hash, so a 20-byte
                // hash needs a 25-byte script (20 == 25 - 5).
                val length = lockingScriptBytes[2]
                require(length in 1..75) { "Only one byte op size is supported." }
                require(length.toInt() == lockingScriptBytes.size - 5) { String.format("Incorrect PKH size [%s]", lockingScript) }
            }
            AddressType.P2SH -> {
                // Byte 1 is the push length, and 3 bytes surround it, so 20 bytes need a 23-byte
                // script.
                val length = lockingScriptBytes[1]
                require(length in 1..75) { "Only one byte op size is supported." }
                require(length.toInt() == lockingScriptBytes.size - 3) { String.format("Incorrect redeemScript size [%s]", lockingScript) }
            }
            AddressType.P2WPKH -> {
                val pubKeyHash = privateKey.keyData.pubKeyHash()
                // Byte 0 must be zero, byte 1 must be 20, and every byte after index 1 must equal
                // the private key's pubKeyHash.
                if (lockingScriptBytes[0].toInt() != 0) {
                    throw IllegalArgumentException(String.format("Provided locking script is not P2PKH, P2WPKH or P2SH [%s]", lockingScript))
                }
                val length = lockingScriptBytes[1]
                require(length in 1..75) { "Only one byte op size is supported." }
                require(length.toInt() == 20) { "Incorrect WPKH size [$lockingScript]" }
                if (!lockingScriptBytes.drop(2).toByteArray().contentEquals(pubKeyHash)) {
                    throw IllegalArgumentException(String.format("Provided locking script is not P2PKH, P2WPKH or P2SH [%s]", lockingScript))
                }
            }
            else -> throw IllegalArgumentException("Provided locking script is not P2PKH, P2WPKH or P2SH [$lockingScript]")
        }
        // Runs after the script checks, so a bad script is reported before a bad amount.
        require(amount > 0) { "Amount of satoshi must be a positive coinValue" }
        this.segwit = AddressType.fromScript(lockingScript).isSegwit()
    }

    override fun toString(): String {
        // Hash is printed as lowercase hex in given order, not reversed; fields are separated by
        // newlines.
        return "${hash.joinToString("") { "%02x".format(it) }}\n$index\n$lockingScript\n$amount"
    }
}

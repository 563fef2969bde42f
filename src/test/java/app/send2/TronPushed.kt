package app.send2

import app.support.AddressCodec
import com.google.protobuf.CodedInputStream
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.security.MessageDigest

/** Reads a Tron transaction that a send pushed: its protobuf fields, its addresses and who signed it. */
object TronPushed {

    /** The fields of a protobuf message by number: varints as Long, length-delimited ones as bytes. */
    fun fields(bytes: ByteArray): Map<Int, Any> {
        val input = CodedInputStream.newInstance(bytes)
        val fields = mutableMapOf<Int, Any>()
        while (!input.isAtEnd) {
            val tag = input.readTag()
            fields[tag ushr 3] = if (tag and 7 == 0) input.readInt64() else input.readByteArray()
        }
        return fields
    }

    /** The text form of a 21-byte Tron address. */
    fun address(bytes: ByteArray): String = AddressCodec.encode(bytes[0].toInt(), bytes.copyOfRange(1, 21))

    /** The address of the key whose signature (field 2 of [signed]) is over the SHA-256 of its raw data (field 1). */
    fun signer(signed: Map<Int, Any>): String {
        val signature = signed.getValue(2) as ByteArray
        val key = Sign.signedMessageHashToKey(
            MessageDigest.getInstance("SHA-256").digest(signed.getValue(1) as ByteArray),
            Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))
        )
        return address(byteArrayOf(0x41) + Numeric.hexStringToByteArray(Keys.getAddress(key)))
    }
}

package cardanotx

import org.bouncycastle.crypto.digests.Blake2bDigest
import java.io.ByteArrayOutputStream

/**
 * A Cardano transaction in the chain's CBOR layout: its body (the unspent outputs it spends,
 * [inputs]; what it pays, [outputs]; its [fee] and the slot it stays valid until, [ttl]) and the
 * [witnesses] that sign the body. [feeSlope] and [feeConstant] are the chain's fee parameters the fee
 * is worked out from (lovelace per byte, and lovelace a transaction).
 */
class TxDetails(val inputs: List<Input>, val outputs: List<Output>, val ttl: Long) {

    /** An unspent output spent: the id of its transaction (hex) and its index there. */
    class Input(val txHash: String, val index: Int)

    /** A payment of [amount] lovelace to [address] (as shown), whose raw bytes are [addressBytes]. */
    class Output(val address: String, val addressBytes: ByteArray, val amount: Long)

    /** A signature of the body by the key [publicKey]. */
    class Witness(val signature: ByteArray, val publicKey: ByteArray)

    var feeSlope: Long = 0L
    var feeConstant: Long = 0L

    /** The fee in lovelace. */
    var fee: Long = 0L

    val witnesses: MutableList<Witness> = mutableListOf()

    /** The outputs, one line each of what the transaction pays and to whom. */
    val summaries: List<Output> get() = outputs

    /** The body as CBOR: {0: inputs, 1: outputs, 2: fee, 3: ttl}. */
    fun bodyBytes(): ByteArray = Cbor().apply {
        map(4)
        uint(0); array(inputs.size)
        inputs.forEach { array(2); bytes(hexToBytes(it.txHash)); uint(it.index.toLong()) }
        uint(1); array(outputs.size)
        outputs.forEach { array(2); bytes(it.addressBytes); uint(it.amount) }
        uint(2); uint(fee)
        uint(3); uint(ttl)
    }.toByteArray()

    /** The transaction's id: the BLAKE2b-256 hash of its body. */
    fun idBytes(): ByteArray {
        val body = bodyBytes()
        val digest = Blake2bDigest(256)
        digest.update(body, 0, body.size)
        return ByteArray(32).also { digest.doFinal(it, 0) }
    }

    /** The signed transaction as CBOR: [body, {0: [[key, signature]...]}, true, null]. */
    fun signedBytes(): ByteArray {
        val witnessSet = Cbor().apply {
            map(1); uint(0); array(witnesses.size)
            witnesses.forEach { array(2); bytes(it.publicKey); bytes(it.signature) }
        }.toByteArray()
        return Cbor().apply { array(4) }.toByteArray() + bodyBytes() + witnessSet + byteArrayOf(0xf5.toByte(), 0xf6.toByte())
    }

    /** The whole fee for the signed transaction's size: [feeSlope] a byte plus [feeConstant]. */
    fun totalFee(): Long = feeSlope * signedBytes().size + feeConstant

    /** Writes CBOR items (RFC 8949): unsigned integers, byte strings and the heads of arrays and maps. */
    private class Cbor : ByteArrayOutputStream() {
        fun uint(value: Long) = head(0, value)
        fun bytes(value: ByteArray) { head(2, value.size.toLong()); write(value) }
        fun array(size: Int) = head(4, size.toLong())
        fun map(size: Int) = head(5, size.toLong())

        private fun head(major: Int, value: Long) {
            val type = major shl 5
            when {
                value < 24 -> write(type or value.toInt())
                value < 0x100 -> { write(type or 24); write(value.toInt()) }
                value < 0x10000 -> { write(type or 25); be(value, 2) }
                value < 0x100000000L -> { write(type or 26); be(value, 4) }
                else -> { write(type or 27); be(value, 8) }
            }
        }

        private fun be(value: Long, size: Int) {
            for (i in size - 1 downTo 0) write((value shr (8 * i)).toInt() and 0xff)
        }
    }

    private companion object {
        fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}

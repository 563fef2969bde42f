package app.tx.script

import app.bitcoin.Network
import app.support.AddressCodec

/** Writes the locking scripts of legacy (base58) addresses. */
class ScriptFactory {

    /** The script that pays [address], a P2PKH or P2SH address of [params]. */
    fun payTo(address: String, params: Network): ByteArray {
        val decoded = AddressCodec.decodeBase58(address)
        val hash = decoded.copyOfRange(1, decoded.size)
        return when (decoded[0].toInt() and 0xff) {
            params.addressHeader() -> payToKeyHash(hash)
            params.p2shHeader() -> byteArrayOf(0xa9.toByte(), 0x14) + hash + byteArrayOf(0x87.toByte())
            else -> throw IllegalArgumentException("Not an address of $params: $address")
        }
    }

    /** OP_DUP OP_HASH160 [hash] OP_EQUALVERIFY OP_CHECKSIG. */
    fun payToKeyHash(hash: ByteArray): ByteArray =
        byteArrayOf(0x76, 0xa9.toByte(), 0x14) + hash + byteArrayOf(0x88.toByte(), 0xac.toByte())
}

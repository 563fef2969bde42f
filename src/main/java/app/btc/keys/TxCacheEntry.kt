package app.btc.keys

import addresses.AddressType
import app.bip32.HdKey

/** The key that spends what an address of the wallet holds, and the kind of that address. */
data class TxCacheEntry(val key: HdKey, val type: AddressType) {

    /** The key's public half. */
    val publicKey: PublicKey get() = PublicKey(key)

    /** A public key, by what its addresses carry. */
    class PublicKey(private val key: HdKey) {
        /** Hash160 of the compressed public key. */
        fun keyHash(): ByteArray = key.bytes
    }
}

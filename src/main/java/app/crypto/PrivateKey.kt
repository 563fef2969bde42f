package app.crypto

import app.bip32.HdKey
import org.web3j.crypto.Hash

/**
 * The secp256k1 private key of a Bitcoin-family address; [keyData] signs with it and gives its
 * public key and the hash of it that the address carries.
 */
class PrivateKey(val keyData: KeyData) {

    constructor(key: HdKey) : this(KeyData(key))

    class KeyData(private val key: HdKey) {

        /** The compressed public key. */
        val pubKey: PubKey get() = PubKey(key.publicKey)

        /** RIPEMD-160 of SHA-256 of the compressed public key (20 bytes). */
        fun pubKeyHash(): ByteArray = key.bytes

        /** The key's signature of [message]: the double SHA-256 of it signed (ECDSA, low S). */
        fun sign(message: ByteArray): Signature = Signature(key.sign(Hash.sha256(Hash.sha256(message))))
    }

    class PubKey(private val encoded: ByteArray) {
        fun bytes(): ByteArray = encoded.copyOf()
    }

    /** An ECDSA signature in DER form. */
    class Signature(private val der: ByteArray) {
        fun encode(): ByteArray = der.copyOf()
    }
}

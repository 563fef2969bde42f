package app.bip32

import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Hash

/**
 * A BIP-32 node: a secp256k1 private key with its chain code, from which child keys are derived.
 * [bytes] is the key's identifier (hash160 of its compressed public key), the 20 bytes its
 * addresses carry.
 */
class HdKey private constructor(private val keyPair: Bip32ECKeyPair) {

    /** RIPEMD-160 of SHA-256 of the compressed public key. */
    val bytes: ByteArray
        get() = Hash.sha256hash160(keyPair.publicKeyPoint.getEncoded(true))

    companion object {
        /** The master node of a BIP-39 [seed]. */
        @JvmStatic
        fun fromSeed(seed: ByteArray): HdKey = HdKey(Bip32ECKeyPair.generateKeyPair(seed))

        /** The child of [parent] at [index]; an index with bit 31 set (see [ChildNumber]) is hardened. */
        @JvmStatic
        fun deriveChild(parent: HdKey, index: Int): HdKey =
            HdKey(Bip32ECKeyPair.deriveKeyPair(parent.keyPair, intArrayOf(index)))
    }
}

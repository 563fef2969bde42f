package app.bip32

import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERSequence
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
        get() = Hash.sha256hash160(publicKey)

    /** The compressed public key (33 bytes). */
    val publicKey: ByteArray
        get() = keyPair.publicKeyPoint.getEncoded(true)

    /** The DER form of this key's ECDSA signature (low S) of the 32-byte [hash]. */
    fun sign(hash: ByteArray): ByteArray {
        val signature = keyPair.sign(hash)
        return DERSequence(arrayOf(ASN1Integer(signature.r), ASN1Integer(signature.s))).encoded
    }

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

/*
 * Splits a key buffer into an Ed25519 signing key and a chain code using Bouncy Castle, deriving
 * the public key from the private key seed.
 */
package app.crypto

import bytes.ByteSlicer
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters

class Ed25519KeyPair(bs: ByteArray) {
    val privateKey: Ed25519PrivateKeyParameters
    val publicKey: Ed25519PublicKeyParameters
    val chainCode: ByteArray

    init {
        // first 32 bytes: private key seed, last 32 bytes: chain code
        val leftKey = ByteSlicer.slice(
            0,
            bs,
            32
        )
        val rightKey = ByteSlicer.slice(
            32,
            bs,
            64
        )
        chainCode = rightKey
        // Both halves must be exactly 32 bytes, so a short slice throws here before any key object
        // is built.
        if (leftKey.size != 32) throw IllegalArgumentException("Failed requirement.")
        if (chainCode.size != 32) throw IllegalArgumentException("Failed requirement.")
        privateKey = Ed25519PrivateKeyParameters(
            leftKey
        )
        // The public key comes from the private key, so the two always form a matching pair.
        publicKey = privateKey.generatePublicKey()
    }

    companion object {
        @JvmField
        val SEED_LABEL: ByteArray =
            "ed25519 seed".toByteArray(Charsets.UTF_8)
    }
}

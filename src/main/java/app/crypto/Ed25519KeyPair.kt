package app.crypto

import bytes.ByteSlicer
import qr.j_2
import qr.k_2

class Ed25519KeyPair(bs: ByteArray) {
    val privateKey: j_2
    val publicKey: k_2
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
        // Each half must be exactly 32 bytes, otherwise construction fails with
        // IllegalArgumentException.
        if (leftKey.size != 32) throw IllegalArgumentException("Failed requirement.")
        if (chainCode.size != 32) throw IllegalArgumentException("Failed requirement.")
        privateKey = j_2(
            leftKey
        )
        // The public key is derived from the private key, not read from the input.
        publicKey = privateKey.a()
    }

    companion object {
        @JvmField
        val SEED_LABEL: ByteArray =
            "ed25519 seed".toByteArray(Charsets.UTF_8)
    }
}

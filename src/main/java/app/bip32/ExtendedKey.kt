package app.bip32

/**
 * A BIP-32 extended public key: the public key with its chain code and its place in the tree
 * ([depth], the parent's fingerprint and the [path] of child numbers from the master key).
 */
class ExtendedKey(
    val depth: Int,
    val parentFingerprint: Int,
    val path: List<ChildNumber>,
    val chainCode: ByteArray,
    val key: PublicKey,
) {

    /** A secp256k1 public key in its compressed form (33 bytes). */
    class PublicKey(private val compressed: ByteArray) {

        fun encoded(): ByteArray = compressed.copyOf()
    }
}

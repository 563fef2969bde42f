package app.transfer

/**
 * A secret byte string kept in memory in the clear (a wallet seed or a key's ciphertext); it is
 * encrypted only when stored.
 */
class WalletTask(val target: ByteArray) {
    override fun equals(other: Any?): Boolean = other is WalletTask && other.target.contentEquals(target)

    override fun hashCode(): Int = target.contentHashCode()

    /** Never prints the secret. */
    override fun toString(): String = "WalletTask(${target.size} bytes)"
}

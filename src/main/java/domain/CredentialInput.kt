package domain

/**
 * A wallet credential to store, as the credential gateway takes it: the wallet's id, its seed
 * ([ciphertext], stored encrypted), its recovery phrase ([credentialId]), its name ([salt]), the
 * biometric and backup flags, and the app's PIN ([key]).
 */
class CredentialInput(
    @JvmField val walletId: String,
    @JvmField val ciphertext: ByteArray,
    @JvmField val credentialId: String,
    @JvmField val salt: String,
    @JvmField val isEnabled: Boolean,
    @JvmField val isDefault: Boolean,
    @JvmField val isLocked: Boolean,
    @JvmField val key: String,
) {
    /** Never prints the secrets. */
    override fun toString(): String = "CredentialInput(walletId=$walletId)"
}

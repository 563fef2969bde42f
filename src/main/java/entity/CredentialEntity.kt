package entity

import app.transfer.WalletTask

/**
 * A wallet's stored key: the wallet it opens, the key's ciphertext and the salt it was encrypted
 * with, the credential id and the key itself, and whether the key is enabled, the default one or
 * locked.
 */
data class CredentialEntity(
    val walletId: String,
    val ciphertext: WalletTask,
    val credentialId: String,
    val salt: String,
    val isEnabled: Boolean = true,
    val isDefault: Boolean = false,
    val isLocked: Boolean = false,
    val key: String
) {
    /** Never prints the secrets. */
    override fun toString(): String = "CredentialEntity(walletId=$walletId, isEnabled=$isEnabled, isDefault=$isDefault)"
}

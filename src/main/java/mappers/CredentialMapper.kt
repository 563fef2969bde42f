package mappers

import entities.Credential
import entity.CredentialEntity

/**
 * Turns a row of the credentials table into the credential the gateway hands out: the wallet's id,
 * its seed, recovery phrase and name, the biometric and backup flags, and the PIN.
 */
class CredentialMapper {
    fun map(credential: Credential): CredentialEntity = CredentialEntity(
        walletId = credential.userId,
        ciphertext = credential.seed,
        credentialId = credential.mnemonic,
        salt = credential.alias,
        isEnabled = credential.isBiometricEnabled,
        isDefault = credential.backupStatus,
        isLocked = credential.backupGoogleStatus,
        key = credential.pin,
    )
}

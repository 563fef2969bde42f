package entities

import app.transfer.WalletTask
import java.math.BigDecimal

/**
 * The user's credential as the credentials table keeps it: profile and backup state, the wallet
 * seed and mnemonic (stored encrypted), the PIN, the cached total balance and its change, and the
 * KYC levels.
 */
data class Credential(
    val profileEmail: String,
    val seed: WalletTask,
    val mnemonic: String,
    val alias: String,
    val userId: String,
    val idCredential: Int,
    val backupStatus: Boolean,
    val backupGoogleStatus: Boolean,
    val backupGoogleStatusFileName: String,
    val backupStatusResetRequired: Boolean,
    val pin: String,
    val balance: String,
    val isBiometricEnabled: Boolean,
    val balanceChangePercent: BigDecimal,
    val balanceChangeFiat: String,
    val kycLevel: Int,
    val kycLevelFilter: Int
) {
    /** Never prints the secrets. */
    override fun toString(): String = "Credential(idCredential=$idCredential, userId=$userId, alias=$alias)"
}

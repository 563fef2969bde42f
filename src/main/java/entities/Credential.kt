package entities

import app.transfer.WalletTask
import java.math.BigDecimal

/**
 * The user's credential as the credentials table keeps it: profile and backup state, the wallet
 * seed and mnemonic (stored encrypted), the PIN, the cached total balance and its change, and the
 * KYC levels.
 */
data class Credential(
    val profileEmail: String = "",
    val seed: WalletTask,
    val mnemonic: String,
    val alias: String,
    val userId: String,
    val idCredential: Int = 0,
    val backupStatus: Boolean,
    val backupGoogleStatus: Boolean,
    val backupGoogleStatusFileName: String = "",
    val backupStatusResetRequired: Boolean = false,
    val pin: String,
    val balance: String = "0",
    val isBiometricEnabled: Boolean,
    val balanceChangePercent: BigDecimal = BigDecimal.ZERO,
    val balanceChangeFiat: String = "",
    val kycLevel: Int = 0,
    val kycLevelFilter: Int = 0
) {
    /** Never prints the secrets. */
    override fun toString(): String = "Credential(idCredential=$idCredential, userId=$userId, alias=$alias)"
}

/*
 * Takes a derived seed from the preceding step and stores a new wallet entry built from it, the
 * trimmed name, the encoded secret and the hidden flag, then saves the chosen lock option.
 */
package wallet.setup

import text.StringUtils

import app.alerts.LockOption
import app.alerts.WalletEntry

import app.rx.combine.BigDecimalUtils

import func.ThrowingFunction

class WalletCreationMapper(
    val dependencies: WalletCreationUseCase,
    val walletName: String,
    val secret: String,
    val isHidden: Boolean,
    val account: LockOption
) : ThrowingFunction {
    override fun apply(input: Any?): Any {
        val seed: ByteArray = input as ByteArray
        val settingsGateway = dependencies.credentialGateway
        val setCrashlyticsUserIdUseCase = dependencies.setCrashlyticsUserIdUseCase
        val walletId = BigDecimalUtils.encodeBytes(seed)
        val cachedEntry = WalletEntry(
            "",
            seed,
            StringUtils.trim(walletName).toString(),
            BigDecimalUtils.encodeBytes(seed),
            BigDecimalUtils.encodeSecret(secret),
            true,
            false,
            isHidden
        )

        // andThen saves the lock option only after the wallet save completes; if that save fails,
        // the lock option is never written.
        return settingsGateway.saveWallet(cachedEntry).andThen(settingsGateway.saveLockOption(account))
    }
}

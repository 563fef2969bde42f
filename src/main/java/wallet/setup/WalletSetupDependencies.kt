/*
 * Bundles the settings repository and the crash-reporting user ID use case for wallet setup.
 */
package wallet.setup

import app.repository2.SettingsRepository

import crashlytics.SetCrashlyticsUserIdUseCase

class WalletSetupDependencies(
    val credentialGateway: SettingsRepository,
    val setCrashlyticsUserIdUseCase: SetCrashlyticsUserIdUseCase,
)

package biometric

import settings.SettingsRepository

/** Whether biometrics unlock the app, observed through [settingsRepository]. */
class IsBiometricEnabledUseCase(val settingsRepository: SettingsRepository)

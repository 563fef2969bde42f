package biometric

import settings.SettingsRepository

/** Turns biometric unlocking on or off: [repository] stores the choice. */
class KeyStoreUseCase(val repository: SettingsRepository)

package app.settings

import app.repository2.SettingsRepository

/**
 * Holds only the SettingsRepository it was built with; RepositoryProvider kind 4 creates it, and
 * the PIN flow reads its count of wrong PINs and blocking time through it.
 */
class SettingsHolder(val repository: SettingsRepository)

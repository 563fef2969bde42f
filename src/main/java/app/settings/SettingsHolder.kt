package app.settings

import app.repository2.SettingsRepository

/**
 * Holds only the SettingsRepository it was built with; RepositoryProvider kind 4 creates it.
 */
class SettingsHolder(val settingsRepository: SettingsRepository)

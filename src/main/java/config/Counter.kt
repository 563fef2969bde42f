package config

/** The counter settings.SettingsDataSource is built with; it only takes it, so it has no members. */
interface Counter

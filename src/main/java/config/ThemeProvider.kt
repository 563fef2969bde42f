package config

/**
 * The source of the app's theme that settings.SettingsDataSource is given; the source reads the
 * theme through its device gateway, so no member of this type is called.
 */
interface ThemeProvider

package app.wallet10

/** The permissions manager settings.SettingsDataSource holds; no caller reads it, so it has no members. */
interface PermissionsManager

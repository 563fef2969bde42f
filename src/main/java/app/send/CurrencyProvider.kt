package app.send

/** The fiat-currency source settings.SettingsDataSource holds; no caller reads it yet, so it has no members. */
interface CurrencyProvider

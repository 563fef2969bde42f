package alerts

/**
 * Where the price-alert screen was opened from: the settings' alert list or a wallet's page. Its
 * ordinal travels in the screen's arguments.
 */
enum class BuilderType {
    SETTINGS,
    WALLET
}

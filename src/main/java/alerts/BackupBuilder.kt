package alerts

/**
 * The price-alert screen's mode: CREATE sets a new alert for an asset, EDIT changes or deletes an
 * existing one. Its ordinal travels in the screen's arguments.
 */
enum class BackupBuilder {
    CREATE,
    EDIT
}

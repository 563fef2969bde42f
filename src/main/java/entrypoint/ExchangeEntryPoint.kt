package entrypoint

/** Where the exchange screen was opened from. */
enum class ExchangeEntryPoint {
    /** From a screen of the app. */
    INTERNAL
}

package entrypoint

/** Where the buy screen was opened from. */
enum class BuyEntryPoint {
    /** From a screen of the app. */
    INTERNAL
}

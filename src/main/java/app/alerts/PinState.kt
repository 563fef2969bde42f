package app.alerts

/** The outcome of checking a typed PIN against the stored one. */
enum class PinState {
    CORRECT,
    WRONG
}

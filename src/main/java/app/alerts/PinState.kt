package app.alerts

/**
 * The outcome of checking a typed PIN against the stored one: right, wrong, or not checked because
 * too many wrong PINs in a row have blocked the entry for a while.
 */
enum class PinState {
    CORRECT,
    WRONG,
    BLOCKED
}

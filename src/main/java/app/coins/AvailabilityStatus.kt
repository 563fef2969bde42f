package app.coins

/** Whether unspent outputs can still be spent. */
enum class AvailabilityStatus {
    AVAILABLE
}

package app.swap

/** Whether a provider gave a rate, or why not. */
enum class RateStatus {
    SUCCESS,
    PAIR_NOT_FOUND,
    OUT_OF_RANGE,
    UNKNOWN
}

package app.swap.model

/**
 * How an exchange is priced: on a decentralised exchange, at a floating rate or at a rate fixed
 * when the order is made. The ordinal is what analytics reports (1 "float", 2 "fix").
 */
enum class RateType {
    DEX,
    FLOATING_RATE,
    FIXED_RATE,
    UNKNOWN
}

package app.swap.model

/**
 * How an exchange is priced: on a decentralised exchange, at a floating rate or at a rate fixed
 * when the order is made. The ordinal is what analytics reports (1 "float", 2 "fix").
 */
enum class RateType {
    DEX,
    FLOATING_RATE,
    FIXED_RATE,
    UNKNOWN;

    companion object {
        /** The rate type of a rate the server gives by its provider's name; a provider not listed here is UNKNOWN. */
        fun of(provider: String): RateType = when (provider) {
            "changelly_fixed" -> FIXED_RATE
            "yetanotherdefi" -> DEX
            "changelly" -> FLOATING_RATE
            else -> UNKNOWN
        }
    }
}

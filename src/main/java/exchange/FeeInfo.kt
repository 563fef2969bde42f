package exchange

/**
 * How an exchange quote shows its network fee: not at all, as text, or as text flagged because
 * the balance of the fee asset ([ticker]) does not cover it.
 */
sealed class FeeInfo {
    object Hidden : FeeInfo()

    data class Shown(val text: String) : FeeInfo()

    data class Insufficient(val text: String, val ticker: String) : FeeInfo()
}

package app.exchange.options

/** The amount an exchange option offers, as the option row shows it. */
sealed class OptionAmount {
    abstract val text: String

    /** A fixed amount. */
    data class Value(override val text: String) : OptionAmount()

    /** An estimated amount; [isValid] is false when it cannot be reached (it is then shown as an error). */
    data class Estimate(override val text: String, val isValid: Boolean) : OptionAmount()
}

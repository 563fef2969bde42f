package entities

/** How a side's amount field takes input. */
sealed class ExchangeInput {

    /** Typed by the user: at most [precision] digits, [scale] of them after the point. */
    data class Amount(val precision: Int, val scale: Int) : ExchangeInput()

    /** Shown only (worked out from the rate chosen). */
    object Display : ExchangeInput()
}

package option

/**
 * What the exchange service answered for one offer (an option of the exchange): a rate, no such
 * pair, an amount out of the offer's range, or an answer the app does not know. The same states
 * app.exchange.DelegatingAdapter reads from the rates response (there named app.swap.RateStatus).
 */
enum class OptionStatus {
    SUCCESS,
    PAIR_NOT_FOUND,
    OUT_OF_RANGE,
    UNKNOWN
}

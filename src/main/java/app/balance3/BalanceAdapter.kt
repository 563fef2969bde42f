package app.balance3

/**
 * Adds nothing; all behaviour comes from BaseBalanceAdapter, whose overrides are final.
 */
class BalanceAdapter(
    diffCallback: BalanceDiffCallback,
    private val listener: BalanceListener
) : BaseBalanceAdapter(diffCallback, listener) {

    /** The list of [listener]'s screen, its rows compared as BalanceDiffCallback does. */
    constructor(listener: BalanceListener) : this(BalanceDiffCallback(), listener)
}

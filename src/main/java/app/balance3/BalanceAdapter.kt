package app.balance3

/**
 * Adds nothing; all behaviour comes from BaseBalanceAdapter, whose overrides are final.
 */
class BalanceAdapter(
    diffCallback: BalanceDiffCallback,
    private val listener: BalanceListener
) : BaseBalanceAdapter(diffCallback, listener)

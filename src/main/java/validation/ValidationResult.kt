package validation

/** The outcome of a form's checks: [Valid], or [Invalid] with every reason the form was refused for. */
sealed class ValidationResult {

    object Valid : ValidationResult()

    class Invalid(val reasons: List<Reason>) : ValidationResult()

    /** Why an XRP account can't be deleted as the form stands. */
    enum class Reason {
        /** The destination is no XRP address. */
        INVALID_ADDRESS,
        /** The destination is the account deleted. */
        OWN_ADDRESS,
        /** The destination tag is no UInt32. */
        INVALID_TAG,
        /** The balance doesn't cover the fee of deleting an account. */
        INSUFFICIENT_RESERVE,
        /** The ledger is fewer than 256 ledgers past the account's sequence. */
        ACCOUNT_TOO_NEW,
        /** The user hasn't confirmed the deletion yet. */
        NOT_CONFIRMED
    }
}

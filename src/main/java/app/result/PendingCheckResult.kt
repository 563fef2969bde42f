package app.result

/**
 * Whether a wallet has a transaction still pending: [NoPendingTransaction], or [Pending] with the
 * pending transaction as [value].
 */
sealed class PendingCheckResult(val value: Any?) {

    object NoPendingTransaction : PendingCheckResult(null)

    class Pending(transaction: Any) : PendingCheckResult(transaction)
}

package app.wallet.error

/** A transaction sent from this account is still pending, so a new one must wait. */
class PendingTransactionException : Throwable("A transaction of this account is still pending")

package transactions

/**
 * A transfer on an account-based chain as its receipt tells it: the sending and the receiving
 * address, and the receipt [status] (1 when it succeeded).
 */
class Transaction(
    val fromAddress: String,
    val toAddress: String,
    val status: Int,
)

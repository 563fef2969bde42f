package p3

import wallet.Wallet
import java.math.BigDecimal

/**
 * A signed Tron transaction ready to be broadcast: sender, recipient, amount and fee, the signed
 * transaction (hex), the wallet or token sent and, once broadcast, the [transactionId] the
 * network reports.
 */
class TransactionDraft(
    val fromAddress: String,
    val toAddress: String,
    var transactionId: String,
    val sendAmount: BigDecimal,
    val feeAmount: BigDecimal,
    val signedTransaction: String,
    val token: Wallet,
    val memo: String?
) {
    override fun toString(): String =
        "TransactionDraft(from=$fromAddress, to=$toAddress, amount=$sendAmount, transactionId=$transactionId)"
}

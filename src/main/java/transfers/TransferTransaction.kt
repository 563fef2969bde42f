package transfers

import wallet.Wallet
import java.math.BigDecimal

/**
 * A signed Solana transfer ready to be broadcast: who sends what to whom, the serialized
 * transaction ([rawTransaction], base58) and, once the network accepted it, its [transactionId].
 */
class TransferTransaction(
    val fromAddress: String,
    val toAddress: String,
    val memo: String,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val rawTransaction: String,
    val wallet: Wallet,
    var transactionId: String?
) {
    override fun toString(): String =
        "TransferTransaction(from=$fromAddress, to=$toAddress, amount=$amount, fee=$fee, transactionId=$transactionId)"
}

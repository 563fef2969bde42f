package app.transaction

import wallet.Wallet
import java.math.BigDecimal

/**
 * A signed transfer ready to be broadcast: who sends what to whom, the transaction's [hash], the
 * signed transaction ([rawTransaction], hex), the sending wallet and, once broadcast, the network's
 * answer ([result]).
 */
open class TransactionPayload(
    val fromAddress: String,
    val toAddress: String,
    val hash: String,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val rawTransaction: String,
    val wallet: Wallet?,
    var result: String?
)

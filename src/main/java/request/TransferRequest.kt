package request

import java.math.BigDecimal

/**
 * A Cardano transfer as the send service takes it: the fiat rate, the amount, the operation, the
 * sending address, the ticker, the sender's public key (hex), the outputs and the fee option.
 */
class TransferRequest(
    val rate: BigDecimal,
    val amount: BigDecimal,
    val operation: String,
    val address: String,
    val ticker: String,
    val publicKey: String,
    val details: Details,
    val feeOption: Any?
) {
    /** The change key (hex), the ticker, the outputs and the change outputs of the transaction. */
    class Details(
        val changeKey: String,
        val ticker: String,
        val outputs: List<Any?>,
        val changeOutputs: List<Any?>
    )
}

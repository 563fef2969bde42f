package cardano

import java.math.BigDecimal

/**
 * A built Cardano transaction: sender, recipient, the transaction body as CBOR hex, amount, fee,
 * the transaction hash, a label (the wallet or asset it was made for) and the details it was
 * built from.
 */
class TxDraft(
    val sourceAddress: String,
    val destinationAddress: String,
    val hash: String,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val txCbor: String,
    val label: Any?,
    val txDetails: Any?
) {
    override fun toString(): String = "TxDraft(from=$sourceAddress, to=$destinationAddress, amount=$amount, hash=$hash)"
}

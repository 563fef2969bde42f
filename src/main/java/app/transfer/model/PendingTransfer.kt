package app.transfer.model

import java.math.BigDecimal

/**
 * A signed Bitcoin transfer waiting for the network: the asset, the recipient, the signed
 * transaction ([signedTx], hex), amount and fee, the transaction hash, the sending account and,
 * once it was broadcast, the network's answer ([result]).
 */
data class PendingTransfer(
    val assetData: Any?,
    val recipient: String,
    val signedTx: String,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val hash: String,
    val account: Any?,
    val result: String?
) {
    companion object {
        /** The transfer with the broadcast's answer filled in. */
        @JvmStatic
        fun withResult(transfer: PendingTransfer, result: String): PendingTransfer = transfer.copy(result = result)
    }
}

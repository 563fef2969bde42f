package transaction

import wallet.Wallet
import java.math.BigDecimal

/**
 * A signed TON transfer ready to be broadcast: sender, recipient, currency, amount, the fee
 * reserve, the serialized message, the asset sent and an optional comment. [label] is the hash the
 * transfer is looked up by once broadcast.
 */
data class TransferRequest(
    val sourceAddress: String,
    val destinationAddress: String,
    val currencyCode: String,
    val amount: BigDecimal,
    val feeReserve: BigDecimal,
    val serializedTransaction: String,
    val transferedAsset: Wallet,
    val comment: String?,
    val label: String = ""
) {
    /** The same transfer with [label] set. */
    fun withLabel(label: String): TransferRequest = copy(label = label)
}

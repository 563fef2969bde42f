package app.swap3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * An exchange order: the user sends [amountFrom] of [from] to [payinAddress]; the service pays
 * [amountTo] of [to] out to [payoutAddress]. [status] is the service's word for where it stands
 * ("waiting", "confirming", "exchanging", "sending", "finished", "failed", "refunded", "expired").
 */
data class ExchangeOrder(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String,
    @SerializedName("amount_from") val amountFrom: BigDecimal,
    @SerializedName("amount_to") val amountTo: BigDecimal,
    @SerializedName("payin_address") val payinAddress: String,
    @SerializedName("payout_address") val payoutAddress: String,
    @SerializedName("refund_address") val refundAddress: String?,
    @SerializedName("payin_hash") val payinHash: String?,
    @SerializedName("payout_hash") val payoutHash: String?,
    @SerializedName("created_at") val createdAt: Long,
) {
    /** Whether the order has come to its end, well or not. */
    val isFinal: Boolean
        get() = status in FINAL_STATUSES

    companion object {
        val FINAL_STATUSES = setOf("finished", "failed", "refunded", "expired")
    }
}

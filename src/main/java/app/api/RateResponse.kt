package app.api

import com.google.gson.annotations.SerializedName

/**
 * One provider's rate for an exchange: [provider] ("changelly", "changelly_fixed",
 * "yetanotherdefi"), [status] ("SUCCESS", "PAIR_NOT_FOUND", "OUT_OF_RANGE"), the [amount] got at
 * [rate] less [fee], the limits of the amount given, and until when a fixed rate holds. [id] names
 * the rate for the order made on it.
 */
data class RateResponse(
    @SerializedName("id") val id: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("status") val status: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("rate") val rate: String?,
    @SerializedName("min_amount") val minAmount: String?,
    @SerializedName("max_amount") val maxAmount: String?,
    @SerializedName("fee") val fee: String?,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("expires_at") val expiresAt: Long?,
)

/*
 * Holds a gas estimate decoded by Gson, and every field in it is nullable.
 */
package app.evm.response

import com.google.gson.annotations.SerializedName

/**
 * gasPrice and unit are private, so callers can read only estimateGas and lastEstimateGas.
 */
class GasEstimateResponse(
    @SerializedName("gasPrice") private val gasPrice: String?,
    @SerializedName("estimateGas") val estimateGas: String?,
    @SerializedName("lastEstimateGas") val lastEstimateGas: String?,
    @SerializedName("unit") private val unit: String?,
)

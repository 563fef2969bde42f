/*
 * Holds a gas estimate decoded by Gson from JSON keys that match each property name.
 */
package app.evm.response

import com.google.gson.annotations.SerializedName

/**
 * type, gasLimit and unit are declared non-null, while the four fee fields are nullable and
 * default to null.
 */
data class EstimateGasDataResponse(
    @SerializedName("type") val type: String,
    @SerializedName("gasPrice") val gasPrice: String? = null,
    @SerializedName("gasLimit") val gasLimit: String,
    @SerializedName("maxPriorityFeePerGas") val maxPriorityFeePerGas: String? = null,
    @SerializedName("estimatedBaseFee") val estimatedBaseFee: String? = null,
    @SerializedName("l1DataFee") val l1DataFee: String? = null,
    @SerializedName("unit") val unit: String,
)

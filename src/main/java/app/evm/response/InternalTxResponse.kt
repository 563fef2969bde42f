/*
 * Carries one internal transaction record decoded by Gson, where every field is a nullable string,
 * including the block number, timestamp, value and error flag.
 */
package app.evm.response

import com.google.gson.annotations.SerializedName

data class InternalTxResponse(
    @SerializedName("blockNumber") val blockNumber: String?,
    @SerializedName("timeStamp") val timeStamp: String?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("from") val from: String?,
    @SerializedName("to") val to: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("input") val input: String?,
    @SerializedName("isError") val isError: String?,
)

package app.xrp.api.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/** The network's current fees in drops: the base fee and the priority fee on top of it. */
data class FeesResponse(
    @SerializedName("baseFee") val baseFee: BigInteger,
    @SerializedName("priorityFee") val priorityFee: BigInteger
)

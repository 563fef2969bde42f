package app.xrp.api.response

import com.google.gson.annotations.SerializedName

/** The proxy's answer to a submitted transaction: its hash. */
data class PushTxResponse(
    @SerializedName("hash") val hash: String
)

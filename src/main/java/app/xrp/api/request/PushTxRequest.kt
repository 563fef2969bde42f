package app.xrp.api.request

import com.google.gson.annotations.SerializedName

/** A signed XRP transaction for the proxy to submit: the serialized transaction in hex. */
data class PushTxRequest(
    @SerializedName("tx") val tx: String
)

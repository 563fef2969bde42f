package app.xrp.api.response

import com.google.gson.annotations.SerializedName

/** An XRP account: its balance in drops and the sequence its next transaction must carry. */
data class AccountResponse(
    @SerializedName("balance") val balance: String,
    @SerializedName("sequence") val sequence: Long
)

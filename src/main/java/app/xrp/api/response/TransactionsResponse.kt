package app.xrp.api.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One page of an account's transactions, as the ledger gives them, and the marker of the next
 * page (null on the last one).
 */
data class TransactionsResponse(
    @SerializedName("transactions") val transactions: List<JsonObject>,
    @SerializedName("marker") val marker: String?
)

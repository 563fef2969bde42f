package ton

import com.google.gson.annotations.SerializedName

/** One page of an address's transactions: those before [time] (ms), skipping the first [offset]. */
data class TransactionsRequest(
    @SerializedName("address") val address: String,
    @SerializedName("time") val time: Long,
    @SerializedName("offset") val offset: Int
)

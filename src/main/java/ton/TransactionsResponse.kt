package ton

import com.google.gson.annotations.SerializedName

/** One page of transactions; a page shorter than the page size is the last one. */
data class TransactionsResponse(
    @SerializedName("transactions") val transactions: List<Transaction>? = null
) {
    /**
     * A transaction: its hash, time in seconds, total fee in nanotons, the message that started it
     * and the messages it sent, and the error of a failed one.
     */
    data class Transaction(
        @SerializedName("hash") val hash: String? = null,
        @SerializedName("utime") val utime: Long? = null,
        @SerializedName("fee") val fee: String? = null,
        @SerializedName("in_msg") val inMsg: InMessage? = null,
        @SerializedName("out_msgs") val outMsgs: List<InMessage>? = null,
        @SerializedName("error") val error: String? = null
    )
}

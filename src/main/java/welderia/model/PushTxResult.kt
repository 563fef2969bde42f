package welderia.model

import com.google.gson.annotations.SerializedName

/** The LTC proxy's answer to a broadcast: the transaction's hash. */
data class PushTxResult(@SerializedName("hash") val hash: String)

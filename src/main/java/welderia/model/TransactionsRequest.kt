package welderia.model

import com.google.gson.annotations.SerializedName

/** The hashes of the Litecoin transactions the LTC proxy is asked for. */
data class TransactionsRequest(@SerializedName("txs") val txs: List<String>)

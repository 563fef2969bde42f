package welderia.model

import com.google.gson.annotations.SerializedName

/** A signed Litecoin transaction for the LTC proxy to broadcast: its bytes in hex. */
data class PushTxRequest(@SerializedName("tx") val tx: String)

package welderia.model

import com.google.gson.annotations.SerializedName

/** The Litecoin addresses whose unspent outputs the server's LTC proxy is asked for. */
data class AllRequest(@SerializedName("addresses") val addresses: List<String>)

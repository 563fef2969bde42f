package requests

import com.google.gson.annotations.SerializedName

/** The addresses whose unspent outputs the server's Bitcoin (or Litecoin) proxy is asked for. */
data class AllRequest(@SerializedName("addresses") val addresses: List<String>)

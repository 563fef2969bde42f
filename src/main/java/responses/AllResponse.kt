package responses

import com.google.gson.annotations.SerializedName

/** What the server's Bitcoin (or Litecoin) proxy knows of the addresses asked for: their unspent outputs. */
data class AllResponse(@SerializedName("utxos") val utxos: List<Utxo>) {
    /**
     * An unspent output: the transaction (its hex id) and output index that made it, its value in
     * satoshi, the address and locking script (hex) it pays, and the block height it was confirmed at.
     */
    data class Utxo(
        @SerializedName("txid") val txid: String,
        @SerializedName("vout") val vout: Int,
        @SerializedName("value") val value: Long,
        @SerializedName("address") val address: String,
        @SerializedName("script") val script: String,
        @SerializedName("height") val height: Long
    )
}

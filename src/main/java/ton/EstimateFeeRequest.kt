package ton

import com.google.gson.annotations.SerializedName

/**
 * A message to price: the sending [address], the message [body], and the wallet's init code and
 * data (empty once the wallet is deployed), all as base64 cells.
 */
data class EstimateFeeRequest(
    @SerializedName("address") val address: String,
    @SerializedName("body") val body: String,
    @SerializedName("init_code") val initCode: String,
    @SerializedName("init_data") val initData: String,
    @SerializedName("ignore_chksig") val ignoreChksig: Boolean = true
)

/*
 * Decodes a reply whose only field is the hash string.
 */
package app.evm.response

import com.google.gson.annotations.SerializedName

data class PushTxResponse(
    @SerializedName("hash") val hash: String
)

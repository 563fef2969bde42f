/*
 * Request body that Gson writes as a single hex key holding the given message string.
 */
package ton

import com.google.gson.annotations.SerializedName

data class SendTxBody(
    @SerializedName("hex")
    private val boc: String
)

/*
 * Gson body sending the wallet id under the JSON key "id".
 */
package app.settings.dto

import com.google.gson.annotations.SerializedName

internal class WalletIdRequest(walletId: String) {
    @SerializedName("id") private val walletId: String = walletId
}

/*
 * Maps a price alert JSON object to Kotlin through Gson, where each SerializedName annotation ties
 * a property to its JSON key. Only startingPrice can be null, and targetPrice stays a String while
 * startingPrice is a Double. The overridden toString prints every field under the label
 * PriceAlertResponseModel instead of the output the data class would generate.
 */
package app.notification2

import api.model.NotificationsResponseModel
import com.google.gson.annotations.SerializedName

data class PriceAlertResponse(
        @SerializedName("notifications")
        val notifications: NotificationsResponseModel,
        @SerializedName("_id")
        val id: String,
        @SerializedName("asset")
        val asset: String,
        @SerializedName("target_price")
        val targetPrice: String,
        @SerializedName("starting_price")
        val startingPrice: Double?,
        @SerializedName("wallet_id")
        val walletId: String,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("fiat")
        val fiat: String)
{
        override fun toString(): String {
                return "PriceAlertResponseModel(notifications=$notifications, id=$id, asset=$asset, targetPrice=$targetPrice, startingPrice=$startingPrice, walletId=$walletId, createdAt=$createdAt, updatedAt=$updatedAt, fiat=$fiat)"
        }
}

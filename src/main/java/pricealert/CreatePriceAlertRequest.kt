/*
 * Gson request body for creating a price alert, with the target price sent as a string.
 */
package pricealert

import com.google.gson.annotations.SerializedName

data class CreatePriceAlertRequest(
    @SerializedName("asset")
    val assetId: String,
    @SerializedName("target_price")
    val targetPrice: String,
    @SerializedName("fiat")
    val fiat: String,
    @SerializedName("notifications")
    val notifications: PushAlertItem
)

/*
 * Gson body for changing an alert's target price and push-notification setting.
 */
package pricealert

import com.google.gson.annotations.SerializedName

data class UpdatePriceAlertRequest(
  @SerializedName("target_price")
  val targetPrice: String,
  @SerializedName("notifications")
  val notifications: PushAlertItem
)

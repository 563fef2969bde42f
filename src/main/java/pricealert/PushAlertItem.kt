package pricealert

import com.google.gson.annotations.SerializedName

/**
 * Gson writes this as the JSON object {"push": <boolean>} under "notifications".
 */
data class PushAlertItem(
  @SerializedName("push")
  val push: Boolean
) {
  // String form uses the request item's model name
  override fun toString(): String = "AlertNotificationsRequestItem(push=$push)"
}

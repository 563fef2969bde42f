/*
 * Gson-mapped response carrying one flag read from the JSON field push.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class NotificationsResponseModel(
    @SerializedName("push")
    val push: Boolean,
)

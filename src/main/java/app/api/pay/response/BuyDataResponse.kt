package app.api.pay.response

import com.google.gson.annotations.SerializedName

/** A buy order the provider accepted: its id and the provider's page where the user pays. */
data class BuyDataResponse(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("redirect_url") val redirectUrl: String,
)

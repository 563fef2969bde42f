package app.api.pay.response

import app.buy.BuyOrder
import com.google.gson.annotations.SerializedName

/** A wallet's buy orders. */
data class OrdersResponse(
    @SerializedName("orders") val orders: List<BuyOrder>,
)

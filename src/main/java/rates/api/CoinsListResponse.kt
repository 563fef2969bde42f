package rates.api

import coins.MarketCoin
import com.google.gson.annotations.SerializedName

/** One page of the market list: [data] from the requested offset, of [total] coins in all. */
data class CoinsListResponse(
    @SerializedName("data") val data: List<MarketCoin>,
    @SerializedName("total") val total: Int,
)

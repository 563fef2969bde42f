package coins

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A coin of the market list: its [price] in the requested fiat, the [priceChange] of the last 24
 * hours in percent, and the codes of the wallet assets that are this coin ([assetCodes], one per
 * network the coin runs on).
 */
@Parcelize
data class MarketCoin(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("icon") val iconUrl: String?,
    @SerializedName("price") val price: BigDecimal,
    @SerializedName("price_change_24h") val priceChange: BigDecimal?,
    @SerializedName("asset_codes") val assetCodes: List<String>,
) : Parcelable {
    companion object {
        /** The coin a market list row shows. */
        fun from(data: market.MarketData): MarketCoin = data.coin
    }
}

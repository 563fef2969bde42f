package app.fiat

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** One fiat currency as the price server sends it; [rate] is the price of one US dollar in it. */
data class FiatCurrencyResponse(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("rate") val rate: BigDecimal,
    @SerializedName("icon_light") val iconLight: String?,
    @SerializedName("icon_dark") val iconDark: String?,
)

package swap

import com.google.gson.annotations.SerializedName

/** What the exchange asks rates for: [amount] of [from] on [fromNetwork] given for [to] on [toNetwork]. */
data class RatesRequest(
    @SerializedName("currency_from") val from: String,
    @SerializedName("network_from") val fromNetwork: String?,
    @SerializedName("amount_from") val amount: String,
    @SerializedName("currency_to") val to: String,
    @SerializedName("network") val toNetwork: String?,
)

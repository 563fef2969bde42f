package app.api.pay.request

import com.google.gson.annotations.SerializedName

/** What the user wants to buy: [fiatAmount] of [fiatCurrency] paid for [currency] on [network]. */
data class BuyParams(
    @SerializedName("currency_from") val fiatCurrency: String,
    @SerializedName("amount_from") val fiatAmount: String,
    @SerializedName("currency_to") val currency: String,
    @SerializedName("network") val network: String?,
)

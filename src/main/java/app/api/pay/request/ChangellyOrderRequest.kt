package app.api.pay.request

import com.google.gson.annotations.SerializedName

/** A buy order at [providerCode]'s offer: [amountFrom] of [currencyFrom] for [currencyTo], paid out to [walletAddress]. */
data class ChangellyOrderRequest(
    @SerializedName("provider_code") val providerCode: String,
    @SerializedName("currency_from") val currencyFrom: String,
    @SerializedName("currency_to") val currencyTo: String,
    @SerializedName("amount_from") val amountFrom: String,
    @SerializedName("network") val network: String?,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("wallet_address") val walletAddress: String,
    @SerializedName("wallet_id") val walletId: String,
)

package app.api.pay.response

import com.google.gson.annotations.SerializedName

/**
 * One provider's offer for a buy: [amountExpectedTo] of the crypto for [amountFrom] of the fiat,
 * at [rate], [fee] included; [errorMessage] is set instead when the provider makes no offer.
 */
data class ChangellyPrice(
    @SerializedName("provider_code") val providerCode: String,
    @SerializedName("currency_from") val currencyFrom: String,
    @SerializedName("currency_to") val currencyTo: String,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("amount_from") val amountFrom: String?,
    @SerializedName("amount_expected_to") val amountExpectedTo: String?,
    @SerializedName("rate") val rate: String?,
    @SerializedName("fee") val fee: String?,
    @SerializedName("error_message") val errorMessage: String?,
)

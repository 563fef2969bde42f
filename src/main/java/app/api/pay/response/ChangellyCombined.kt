/*
 * Holds the buy catalogue as parsed from JSON, with the nested Currency and Fiat rows filled field
 * by field from their serialized names.
 */
package app.api.pay.response

import com.google.gson.annotations.SerializedName

/** What can be bought: the crypto currencies offered and the fiat currencies they are paid in. */
data class ChangellyCombined(
    @SerializedName("currencies") val currencies: List<Currency>,
    @SerializedName("fiats") val fiats: List<Fiat>,
) {
    /**
     * A crypto currency on offer; network and icon are null when the server leaves them out.
     */
    data class Currency(
        @SerializedName("code") val code: String,
        @SerializedName("name") val name: String,
        @SerializedName("network") val network: String?,
        @SerializedName("icon") val icon: String?,
    )

    /**
     * A fiat currency to pay in; its amount limits stay as the server's strings and are null when
     * absent.
     */
    data class Fiat(
        @SerializedName("code") val code: String,
        @SerializedName("name") val name: String,
        @SerializedName("symbol") val symbol: String?,
        @SerializedName("icon") val icon: String?,
        @SerializedName("min_amount") val minAmount: String?,
        @SerializedName("max_amount") val maxAmount: String?,
    )
}

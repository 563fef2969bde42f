package app.settings.dto

import com.google.gson.annotations.SerializedName

/** The wallet's settings as the config server returns them: the configuration and the push flags. */
class WalletConfigResponse(
    @SerializedName("configuration") val data: Data?,
    @SerializedName("pushes") val pushes: Pushes?
) {
    /** The coins in their sort order, the fiat currency, the time zone and the language. */
    class Data(
        @SerializedName("coins") val coins: List<Coin>?,
        @SerializedName("fiat_currency") val fiatCurrency: String?,
        @SerializedName("timezone") val timezone: String?,
        @SerializedName("lang") val lang: String?
    )

    /** One coin of the settings and its place in the sort order. */
    class Coin(
        @SerializedName("_id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("sort") val sort: Int?
    )

    /** Which alerts send a push message. */
    class Pushes(
        @SerializedName("transaction") val transaction: Boolean?,
        @SerializedName("purchase") val purchase: Boolean?,
        @SerializedName("exchange") val exchange: Boolean?
    )
}

/*
 * Gson request body pairing a configuration (coins, fiat currency, language, timezone) with send,
 * buy and withdraw limits, each sent as a "daily" amount.
 */
package app.settings.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

internal data class UpdateConfigAndLimitsRequest(
        @SerializedName("configuration") private val config: Config,
        @SerializedName("limits") private val limits: LimitsDto
) {

    /**
     * Only lang has a default, "en"; the coins list is written in the order it is given.
     */
    internal data class Config(
            @SerializedName("coins") private val coins: List<CoinItem>,
            @SerializedName("fiat_currency") private val fiatCurrency: String,
            @SerializedName("lang") private val lang: String = "en",
            @SerializedName("timezone") private val timezone: String
    )

    internal class CoinItem(
            @SerializedName("sort") private val sort: Int?,
            @SerializedName("_id") private val id: String?,
            @SerializedName("name") private val name: String?
    ) {

        /**
         * The no-argument constructor leaves sort, id and name all null, and Gson omits null
         * fields by default.
         */
        constructor() : this(null, null, null)
    }

    /**
     * Buy and withdraw default to a zero daily limit, while send defaults to null and is then left
     * out unless nulls are serialized.
     */
    internal class LimitsDto(
            @SerializedName("send")
            private val send: DailyLimitDto? = null,
            @SerializedName("buy")
            private val buy: DailyLimitDto = DailyLimitDto(BigDecimal.ZERO),
            @SerializedName("withdraw")
            private val withdraw: DailyLimitDto = DailyLimitDto(BigDecimal.ZERO)
    )

    internal class DailyLimitDto(@SerializedName("daily") private val daily: BigDecimal)
}

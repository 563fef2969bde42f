/*
 * Gson model of an account balance reply: JSON keys fill the private fields, readers get the
 * balance list and each Balance's asset id and amounts, and Balance.isValid says whether all four
 * required values arrived with both amounts passing BigDecimalUtils.isNumber.
 */
package app.account.api

import app.rx.combine.BigDecimalUtils
import com.google.gson.annotations.SerializedName

class AccountBalanceResponse {
    @SerializedName("accountId")
    private val accountId: Int? = null

    @SerializedName("timestamp")
    private val timestamp: String? = null

    @SerializedName("pending")
    private val pending: Boolean? = null

    /**
     * Null, not an empty list, when the key is absent from the JSON.
     */
    @SerializedName("balances")
    private val balances: List<Balance>? = null
    fun getBalances(): List<Balance>? {
        return balances
    }

    class Balance {
        @SerializedName("assetId")
        private val assetId: String? = null

        @SerializedName("identificator")
        private val identificator: String? = null

        @SerializedName("amountRaw")
        private val amountRaw: String? = null

        @SerializedName("amountUsd")
        private val amountUsd: String? = null

        fun getAmountRaw(): String? {
            return amountRaw
        }

        fun getAmountUsd(): String? {
            return amountUsd
        }

        fun getAssetId(): String? {
            return assetId
        }

        /**
         * A missing key, such as identificator, leaves its field null and gives false; the null
         * checks run first, so isNumber never receives null.
         */
        val isValid: Boolean
            get() = assetId != null && identificator != null && amountRaw != null && BigDecimalUtils.isNumber(
                amountRaw
            ) && amountUsd != null && BigDecimalUtils.isNumber(amountUsd)
    }
}

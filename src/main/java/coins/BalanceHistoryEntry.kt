/*
 * Gson model for one balance-history point, with a check that it has a usable timestamp and USD
 * amount.
 */
package coins

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class BalanceHistoryEntry {
    @field:SerializedName("timestamp") val timestamp: String? = null

    @field:SerializedName("balances") private val balances: List<Any>? = null

    @field:SerializedName("amount_usd") val amountUsd: BigDecimal? = null

    /**
     * An empty timestamp string fails the check just like a null one.
     */
    val isValid: Boolean get() = timestamp != null && amountUsd != null && timestamp.isNotEmpty()
}

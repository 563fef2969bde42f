/*
 * Gson body item pairing a coin id with an amount, serialized as id and amount.
 */
package coins

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class CoinAmount(
    @field:SerializedName("id") private val id: String,
    @field:SerializedName("amount") private val amount: BigDecimal
)

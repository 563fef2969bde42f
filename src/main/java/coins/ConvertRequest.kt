/*
 * Gson body for the change24h call, holding a convert value and the coin amounts.
 */
package coins

import com.google.gson.annotations.SerializedName

class ConvertRequest(
    @field:SerializedName("convert") private val convert: String,
    @field:SerializedName("coins") private val coins: ArrayList<CoinAmount>
)

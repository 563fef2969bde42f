/*
 * Gson response model for the 24-hour change, whose fields stay null when the JSON omits them.
 */
package coins

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class PriceChange {
    @field:SerializedName("price_change") val priceChange: BigDecimal? = null
    @field:SerializedName("percent_change") val percentChange: BigDecimal? = null
}

package quotes

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The price server's current price of a coin in the asked currency; null when the response omits it. */
class PriceQuote {
    @field:SerializedName("price") val price: BigDecimal? = null
}

package rates

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The fiat rates the price server sends; any field is null when the response omits it. */
class RatesResponse {
    @field:SerializedName("items") private val items: List<Item>? = null

    fun items(): List<Item> = items.orEmpty()

    class Item {
        @field:SerializedName("currency") private val currency: String? = null
        @field:SerializedName("symbol") private val symbol: String? = null
        @field:SerializedName("rate") private val rate: BigDecimal? = null
        @field:SerializedName("change") private val change: BigDecimal? = null

        fun currency(): String? = currency
        fun symbol(): String? = symbol
        fun rate(): BigDecimal? = rate
        fun change(): BigDecimal? = change
    }
}

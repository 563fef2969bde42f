package app.swap3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A quote of the exchange service: [amountFrom] of [from] gets [amountTo] of [to] at [rate], the
 * service taking [networkFee]; [min] and [max] bound the amounts it takes. A fixed-rate quote holds
 * until [expiresAt] (epoch milliseconds; 0 for a floating rate).
 */
@Parcelize
data class ExchangeQuote(
    @SerializedName("id") val id: String,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String,
    @SerializedName("amount_from") val amountFrom: BigDecimal,
    @SerializedName("amount_to") val amountTo: BigDecimal,
    @SerializedName("rate") val rate: BigDecimal,
    @SerializedName("network_fee") val networkFee: BigDecimal,
    @SerializedName("min") val min: BigDecimal?,
    @SerializedName("max") val max: BigDecimal?,
    @SerializedName("rate_type") val rateType: String,
    @SerializedName("expires_at") val expiresAt: Long,
) : Parcelable

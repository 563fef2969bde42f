package app.alerts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** The asset a price alert is set for: its id, name, ticker, icon and current price. */
@Parcelize
data class AssetInfo2(
    val id: String,
    val name: String,
    val ticker: String,
    val iconUrl: String,
    val price: BigDecimal
) : Parcelable

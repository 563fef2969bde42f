package app.assetdetail

import java.math.BigDecimal

/** The price in the screen's header: [Initial] until the first price arrives. */
sealed class HeaderState {
    object Initial : HeaderState()

    data class Loaded(val price: BigDecimal) : HeaderState()
}

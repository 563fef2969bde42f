package app.assetdetail

import java.math.BigDecimal

/** The selected fiat currency: its [rate] to the US dollar and the symbol ([currency]) amounts in it are written with. */
data class ExchangeRate(val rate: BigDecimal, val currency: String)

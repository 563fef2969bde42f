package app.assetdetail

import java.math.BigDecimal

/** The asset's rate in the fiat [currency]. */
data class ExchangeRate(val rate: BigDecimal, val currency: String)

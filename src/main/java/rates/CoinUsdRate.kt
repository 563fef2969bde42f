package rates

import java.math.BigDecimal

/** The US dollar price of one coin of an asset ([key]: the asset's key) and when it was fetched. */
data class CoinUsdRate(val key: String, val rate: BigDecimal, val updatedAt: Long)

package prices

import java.math.BigDecimal

/** The fiat price of one unit of an asset. */
data class AssetPrice(val rate: BigDecimal)

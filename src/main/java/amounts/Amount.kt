package amounts

import java.math.BigDecimal

/** An amount of a coin: [decimal], in whole coins. */
class Amount(val decimal: BigDecimal)

package entity

import java.math.BigDecimal

/** A stored amount. */
data class AmountEntity(val amount: BigDecimal)

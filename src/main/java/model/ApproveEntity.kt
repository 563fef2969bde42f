package model

import java.math.BigDecimal

/** What an exchange needs approved before it can move the user's token: [amount] for the exchange [exchangeId]. */
data class ApproveEntity(val exchangeId: String, val amount: BigDecimal)

package model

import java.math.BigDecimal

/** The approval an exchange needs before it can move the user's token: for [exchangeId], [amount], sent as [transactionHash]. */
data class ApproveData(val exchangeId: String, val amount: BigDecimal, val transactionHash: String)

package app.balance.model

import java.math.BigDecimal

/** The total balance: its [amount] and the text it is shown as. */
data class BalanceModel(val amount: BigDecimal, val formatted: String)

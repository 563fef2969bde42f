package app.balance.model

import java.math.BigDecimal

/** The total balance: its [amount] (the [total]) and the text it is shown as. */
data class BalanceModel(val amount: BigDecimal, val formatted: String) {
    val total: BigDecimal get() = amount
}

package app.money

import java.math.BigDecimal

/** An amount of a coin. */
class Money(val amount: BigDecimal, val currency: String)

/** What a fee costs in all: a coin amount, or (for a fee given as a level, not an amount) [FeeUnitFee]. */
sealed class FeeTotal(val value: Any) {
    class Coin(money: Money) : FeeTotal(money)

    class FeeUnitFee(money: Money) : FeeTotal(money)
}

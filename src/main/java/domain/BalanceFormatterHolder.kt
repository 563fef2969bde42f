package domain

import java.math.BigDecimal

/** Formats a balance for the send amount screen: the amount without trailing zeros, then the ticker. */
class BalanceFormatterHolder {

    fun format(balance: BigDecimal, ticker: String): String =
        balance.stripTrailingZeros().toPlainString() + " " + ticker
}

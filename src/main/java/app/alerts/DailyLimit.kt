package app.alerts

import java.math.BigDecimal

/** A limit on how much fiat value may leave the wallet per day; zero means no limit is set. */
data class DailyLimit(val type: Type, val amount: BigDecimal) {
    enum class Type {
        SEND
    }
}

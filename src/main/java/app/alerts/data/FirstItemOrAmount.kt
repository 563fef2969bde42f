/*
 * Mode 0 returns the first element as a CredentialEntity and fails on an empty list. Other modes
 * return the first AmountEntity's amount, so an empty list gives BigDecimal.ZERO instead of an
 * error.
 */
package app.alerts.data

import entity.AmountEntity
import entity.CredentialEntity
import java.math.BigDecimal

class FirstItemOrAmount(
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<List<*>, Any> {

    override fun apply(p1: List<*>): Any {
        when (mode) {
            0 -> return p1.first() as CredentialEntity
            else -> return (p1.firstOrNull() as AmountEntity?)?.amount ?: BigDecimal.ZERO
        }
    }

    companion object {
        val firstCredential = FirstItemOrAmount(0)
        val firstAmount = FirstItemOrAmount(1)
    }
}

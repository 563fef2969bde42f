/*
 * Divides a fixed amount by the given fiat currency's rate and stores the result as the profile's
 * send daily limit, turning the update into a result that carries Empty.INSTANCE.
 */
package app.limits

import app.swap3.GatewayHolder
import app.repository2.ProfileRepository
import app.alerts.DailyLimit
import currency.FiatCurrency
import java.math.BigDecimal
import java.math.RoundingMode
import func.ThrowingFunction
import common.Empty

internal class CoinAmountCalculator(
    val amount: BigDecimal,
    val deps: GatewayHolder
) : ThrowingFunction<Any, Any> {
    override fun apply(currentFiatCurrency: Any): Any {
        // The quotient keeps the scale of amount, rounded HALF_EVEN; a zero rate makes divide
        // throw ArithmeticException.
        val convertedDailyLimit: BigDecimal = amount.divide((currentFiatCurrency as FiatCurrency).rate(), RoundingMode.HALF_EVEN)

        return (deps.gateway as ProfileRepository).updateProfile(
            DailyLimit(DailyLimit.Type.SEND, convertedDailyLimit)
        ).toSingleDefault(Empty.INSTANCE)
    }
}

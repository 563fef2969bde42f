package app.limits

import app.alerts.DailyLimit
import func.ThrowingFunction
import java.math.BigDecimal

/**
 * Checks whether the amount being sent, converted with the given rate, fits into the remaining daily limit.
 * A zero limit always passes.
 *
 * @param amount amount the user wants to send
 * @param limit daily limit configuration
 * @param spent amount already spent from this limit
 */
internal class SendLimitCheck(
    val amount: BigDecimal,
    val limit: DailyLimit,
    val spent: BigDecimal
) : ThrowingFunction<Any, Any> {

    override fun apply(amountCurrencyRate: Any): Any {
        // The rate must be a BigDecimal. For example, 2 coins at rate 30 give 60.
        val totalPrice = amount.multiply(amountCurrencyRate as BigDecimal)

        // With a limit of 100 and 50 spent, 60 fails and 50 passes, because <= compares by value.
        return if (limit.amount == BigDecimal.ZERO) true
               else totalPrice <= (limit.amount - spent)
    }
}

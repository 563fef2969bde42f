package app.limits

import app.alerts.DailyLimit
import wallet.Wallet
import func.ThrowingFunction
import java.math.BigDecimal
import streams.StreamResult

/**
 * Converts the coin total to USD and checks the remainder.
 */
internal class DailyLimitRemainingCheck(
    val dependencies: DailyLimitsContext,
    val source: Wallet,
    val amount: BigDecimal,
    val limit: DailyLimit
) : ThrowingFunction<Any, Any> {

    override fun apply(spentCoinsAmountSent: Any): Any {
        // Rates are looked up under the wallet's id, the key its price is stored under.
        val key = source.walletId()

        // The spent amount received here must be a BigDecimal, and the first rate found, or zero,
        // converts the send amount.
        return StreamResult(dependencies.coinUsdRateDao.getRates(key))
            .i(FirstCoinRateExtractor)
            .i(
                SendLimitCheck(
                    amount = amount,
                    limit = limit,
                    spent = spentCoinsAmountSent as BigDecimal
                )
            )
    }

}

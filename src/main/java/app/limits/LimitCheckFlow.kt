package app.limits

import app.alerts.DailyLimit
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import wallet.Wallet
import sources.FlatMapSource

/**
 * A non-positive limit always passes; otherwise the remaining amount is checked.
 */
internal class LimitCheckFlow(
    val dependencies: DailyLimitsContext,
    val source: Wallet,
    val amount: BigDecimal
) : ThrowingFunction<Any, Any> {

    override fun apply(limit: Any): Any {
        limit as DailyLimit
        // A zero or negative limit returns Single.just(true) without reading the profile or any rates.
        if (limit.amount <= BigDecimal.ZERO) return Single.just(true)

        val effectiveLimitState = dependencies.dailyLimitsGateway.getProfile()
        val profileLimitCheck   = DailyLimitRemainingCheck(
            dependencies = dependencies,
            source = source,
            amount = amount,
            limit = limit
        )

        // DailyLimitRemainingCheck casts what it receives to BigDecimal, so the profile source
        // must supply the amount already spent.
        return FlatMapSource<Any, Any>(effectiveLimitState, profileLimitCheck)
    }
}

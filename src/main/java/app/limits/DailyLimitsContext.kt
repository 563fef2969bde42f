package app.limits

import app.repository2.ProfileRepository
import credentials.CoinUsdRateDao
import app.alerts.DailyLimit
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import sources.FlatMapSource
import wallet.Wallet

/**
 * LimitCheckFlow and DailyLimitRemainingCheck read the profile repository and the rate DAO from
 * here.
 */
class DailyLimitsContext(
    val dailyLimitsGateway: ProfileRepository,
    val getSendDailyLimitUseCase: GetSendDailyLimitUseCase,
    val coinUsdRateDao: CoinUsdRateDao,
) {

    /**
     * Whether sending [amount] from [source] stays within the send daily limit: the limit goes
     * through LimitCheckFlow, which passes a zero limit and otherwise checks what remains of it.
     */
    operator fun invoke(source: Wallet, amount: BigDecimal): Single<Boolean> =
        FlatMapSource<DailyLimit, Boolean>(getSendDailyLimitUseCase.getSendDailyLimit().firstOrError(),
            LimitCheckFlow(this, source, amount))
}

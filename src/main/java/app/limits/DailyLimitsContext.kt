package app.limits

import app.repository2.ProfileRepository
import credentials.CoinUsdRateDao

/**
 * LimitCheckFlow and DailyLimitRemainingCheck read the profile repository and the rate DAO from
 * here.
 */
internal class DailyLimitsContext(
    val dailyLimitsGateway: ProfileRepository,
    val getSendDailyLimitUseCase: GetSendDailyLimitUseCase,
    val coinUsdRateDao: CoinUsdRateDao,
)

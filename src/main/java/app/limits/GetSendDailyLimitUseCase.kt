package app.limits

import app.alerts.DailyLimit
import app.repository2.ProfileRepository
import streams.MappedResult

internal class GetSendDailyLimitUseCase(val dailyLimitsGateway: ProfileRepository) {
    /**
     * Because of DefaultLimitMapper, the mapped result never carries a null limit.
     */
    fun getSendDailyLimit(): MappedResult<DailyLimit> {
        return dailyLimitsGateway.getState()
            .o<DailyLimit>(DefaultLimitMapper)

    }
}

/*
 * Reads the profile state from the gateway and maps it through DefaultLimitMapper, so a state
 * holding no limit yields a zero send limit.
 */
package app.limits

import app.alerts.DailyLimit
import app.repository2.ProfileRepository
import streams.MappedResult

class GetSendDailyLimitUseCase(val dailyLimitsGateway: ProfileRepository) {
    fun getSendDailyLimit(): MappedResult<DailyLimit> {
        return MappedResult<DailyLimit>(dailyLimitsGateway.getState(),
            DefaultLimitMapper)

    }

    /** The send daily limit, as [getSendDailyLimit] gives it. */
    fun execute(): MappedResult<DailyLimit> = getSendDailyLimit()
}

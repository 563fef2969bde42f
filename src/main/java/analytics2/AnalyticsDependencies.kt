/*
 * Holds the three dependencies analytics code needs: a user-ID use case, a parameter provider and
 * a gateway.
 */
package analytics2

import user.GetUserIdUseCase
import analyticsparam.AnalyticsParamProvider
import analyticsgateway.AnalyticsGateway

class AnalyticsDependencies(
    val getUserIdUseCase: GetUserIdUseCase,
    val analyticsParamProvider: AnalyticsParamProvider,
    val analyticsGateway: AnalyticsGateway
)

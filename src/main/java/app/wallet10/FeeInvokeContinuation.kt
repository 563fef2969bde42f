/*
 * Suspends on the use case's tronGateway fee request and returns its result untyped.
 */
package app.wallet10

import fee.GetFeeUseCase

internal suspend fun GetFeeUseCase.feeInvokeContinuation(): Any? {
    return this.tronGateway.getFee()
}

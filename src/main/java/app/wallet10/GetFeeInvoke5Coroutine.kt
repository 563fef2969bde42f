/*
 * Suspends on the Tron gateway's getFee and returns its result unchanged.
 */
package app.wallet10

import fee.GetFeeUseCase

class GetFeeInvoke5Coroutine(private val useCase: GetFeeUseCase) {
    suspend operator fun invoke() = useCase.tronGateway.getFee()
}

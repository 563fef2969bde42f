/*
 * Makes the same call as GetFeeInvoke5Coroutine and returns tronGateway.getFee() directly.
 */
package app.wallet10

import fee.GetFeeUseCase

class GetFeeInvoke9Coroutine(val synchronized: GetFeeUseCase) {
    suspend operator fun invoke() = synchronized.tronGateway.getFee()
}

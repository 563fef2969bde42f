/*
 * Returns the data of the Tron gateway's fee event; null data throws.
 */
package app.wallet10

import fee.GetFeeUseCase

class GetFeeInvoke6Coroutine(val synchronized: GetFeeUseCase) {
    suspend operator fun invoke() = synchronized.tronGateway.getFeeEvent().data!!
}

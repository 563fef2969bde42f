/*
 * Reads the EVM gateway's current event for an EvmErc20Token wallet's id and returns its payload,
 * which must not be null.
 */
package app.wallet10

import app.wallet.storage.EvmErc20Token
import common.EventWrapper
import wallet.Wallet

internal suspend fun FeeEstimator.GetFeeUseCaseContinuation45(it: Wallet): Any {
    val resultOf: EventWrapper<*> = this.evmGateway.current((it as EvmErc20Token).id)
    return resultOf.value!!
}

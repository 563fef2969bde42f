/*
 * Inserts a message through the EVM gateway for an EvmErc20Token wallet, passing its id, category,
 * name and the string.
 */
package app.wallet10

import app.wallet.storage.EvmErc20Token
import wallet.Wallet

internal suspend fun FeeEstimator.GetFeeUseCaseContinuation44(it: Wallet, string: String): Any {
    return this.evmGateway.insertMessageWithDefaults((it as EvmErc20Token).id, it.category, it.name, string)
}

/*
 * Inserts a message through the EVM gateway for an EvmBlockRecord wallet, passing its id,
 * category, null and the string.
 */
package app.wallet10

import app.wallet.storage.EvmBlockRecord
import wallet.Wallet

internal suspend fun FeeEstimator.GetFeeUseCaseContinuation41(it: Wallet, string: String): Any {
    return this.evmGateway.insertMessageWithDefaults((it as EvmBlockRecord).id, it.category, null, string)
}

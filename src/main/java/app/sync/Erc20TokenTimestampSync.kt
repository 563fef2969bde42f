/*
 * Records the current wall-clock time, in milliseconds, as the sync time for one token through
 * saveSyncTime.
 */
package app.sync

import app.wallet.storage.EvmErc20Token

class Erc20TokenTimestampSync(
    private val sessionCodec: WalletSyncDependencies,
    private val sendRepository: EvmErc20Token,
) {
    suspend fun invoke() {
        val l = System.currentTimeMillis()
        sessionCodec.evmGateway.saveSyncTime(sendRepository, l)
    }
}

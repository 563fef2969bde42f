/*
 * Syncs DeFi exchanges for each chain in parallel. invoke groups all stored ERC-20 tokens by
 * chainId and starts one async job per chain in the caller's scope. awaitAll then waits for every
 * job and rethrows the first failure. The returned list holds one Unit per chain and is empty when
 * no tokens are stored.
 */
package app.sync

import app.wallet.storage.EvmErc20Token
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class EthereumSyncPartsCoroutine(private val erc20SyncService: EthereumSyncService) {
    class EthereumSyncPartCoroutine(private val transactionTimestamp: EthereumSyncService) {
        public suspend fun run(tokens: List<EvmErc20Token>, timestamp: Long) {
            // As invoke calls it, this Long is the chain id. The token list is not read here.
            val incomingTransactionsDescriptor = transactionTimestamp.evmGateway.fetchDefiExchanges(timestamp)
            transactionTimestamp.evmGateway.saveDefiExchanges(incomingTransactionsDescriptor)
            val currentTimeMillis = System.currentTimeMillis()
            // The time is taken after the save, so it is written only once the exchanges are
            // stored.
            transactionTimestamp.evmGateway.saveDefiSyncTime(currentTimeMillis, timestamp)
        }
    }

    /** Groups the stored tokens by chain and syncs each chain in its own parallel job. */
    public suspend fun invoke(scope: CoroutineScope): List<Unit> =
        erc20SyncService.evmGateway.getErc20Tokens()
            .groupBy { it.chainId }
            .map { (chainId, tokens) ->
                scope.async { EthereumSyncPartCoroutine(erc20SyncService).run(tokens, chainId) }
            }
            .awaitAll()
}

/*
 * Passes one token to the repository's updateRecord, then stores the result with saveRecords under
 * that token's chainId.
 */
package app.sync

import app.wallet.storage.EvmErc20Token

class Erc20TokenFetchSync(
    private val sessionCodec: WalletSyncDependencies,
    private val sendRepository: EvmErc20Token,
) {
    suspend fun invoke() {
        // The save depends on this result, so it must run after the update returns.
        val transactionStatusMerger = sessionCodec.evmGateway.updateRecord(sendRepository)
        sessionCodec.evmGateway.saveRecords(
            transactionStatusMerger,
            sendRepository.chainId
        )
    }
}

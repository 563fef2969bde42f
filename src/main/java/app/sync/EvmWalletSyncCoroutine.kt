/*
 * Fetches the state of one EVM wallet record and saves it back. The save waits for the fetch to
 * complete.
 */
package app.sync

import app.wallet.storage.EvmBlockRecord

class EvmWalletSyncCoroutine(
    private val transactionRepository: SyncEvmWalletUseCase,
    private val wallet: EvmBlockRecord,
) {
    suspend fun invoke() {
        val walletState = transactionRepository.repository.fetchWalletState(wallet)
        transactionRepository.repository.saveWalletState(walletState)
    }
}

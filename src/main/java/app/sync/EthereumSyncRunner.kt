/*
 * Runs the per-chain sync on Dispatchers.Default. The withContext scope parents every job, so
 * invoke returns only after all jobs finish.
 */
package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EthereumSyncRunner(private val ethereumSyncService: EthereumSyncService) {
    public suspend fun invoke() {
        withContext(Dispatchers.Default) {
            EthereumSyncPartsCoroutine(ethereumSyncService).invoke(this)
        }
    }
}

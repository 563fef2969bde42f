/*
 * Asks the use case's repository whether the request's record is stale, measured against the
 * current wall-clock time in milliseconds.
 */
package app.sync

import app.wallet.storage.EvmBlockRecord
import kotlinx.coroutines.CoroutineScope

class SyncEvmWalletTimestampInvoke(
    val useCase: SyncEvmWalletUseCase,
    val request: EvmBlockRecord,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentTimestamp = System.currentTimeMillis()

        useCase.evmGateway.isStale(
            currentTimestamp,
            request.recordId
        )
    }
}

/*
 * Suspends to look up the record with the request's id via the use case's repository.
 */
package app.sync

import app.wallet.storage.EvmBlockRecord
import kotlinx.coroutines.CoroutineScope

class SyncEvmWalletDelayInvoke(
    val useCase: SyncEvmWalletUseCase,
    val request: EvmBlockRecord,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        useCase.evmGateway.getRecordById(request.recordId)
    }
}

/*
 * Refreshes a record in a fixed order. Updating its entry yields a new balance, which is stored.
 * Addresses and balances are then loaded for a copy carrying that balance, and the copy's entries
 * are saved as one batch.
 */
package app.sync

import app.wallet.storage.EvmBlockRecord
import kotlinx.coroutines.CoroutineScope

class SyncTransactionsInvoke(
    val useCase: SyncEvmWalletUseCase,
    val request: EvmBlockRecord,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = useCase.evmGateway

        val newBalance = repository.updateEntry(request)
        repository.updateBalance(
            request,
            newBalance
        )

        val updatedRecord = request.copy(
            availableBalance = newBalance
        )

        val addresses = repository.loadAddresses(updatedRecord)
        useCase.loadBalances(
            updatedRecord,
            addresses
        )

        val entries = repository.getEntriesFor(updatedRecord)
        repository.saveBatch(entries)
    }
}

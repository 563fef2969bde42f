package app.mapping

import io.reactivex.rxjava3.functions.Function
import sync.SyncManager
import sync.request.SyncRequest
import transaction.StoredTransaction

/**
 * The sync request for the wallets of the pending [transactions], found through [walletSync]'s
 * wallets: forced and quiet. [id] tells the users apart.
 */
class TxEventMapper(val walletSync: SyncManager, val id: Int) : Function<List<StoredTransaction>, SyncRequest> {
    override fun apply(transactions: List<StoredTransaction>): SyncRequest = SyncRequest().apply {
        wallets = walletSync.walletProvider.find(transactions.map { it.walletId })
        isForce = true
        isSilent = true
    }
}

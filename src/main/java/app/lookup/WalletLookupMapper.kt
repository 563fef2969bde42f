package app.lookup

import io.reactivex.rxjava3.functions.Function
import sync.WalletEvents
import sync.request.SyncRequest

/**
 * The sync request for the wallets whose ids an event names, as [walletProvider] last saw them (an
 * id no longer there is dropped): forced, since the event says they changed, and quiet, which the
 * user does not see. [id] tells the users apart.
 */
class WalletLookupMapper(val walletProvider: WalletEvents, val id: Int) : Function<List<String>, SyncRequest> {
    override fun apply(ids: List<String>): SyncRequest = SyncRequest().apply {
        wallets = walletProvider.find(ids)
        isForce = true
        isSilent = true
    }
}

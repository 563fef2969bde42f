package app.sync

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import sync.request.SyncRequest
import wallet.Wallet

/** The wallets an event's sync request names, for the log. */
object BalanceWalletsMapper : Function<SyncRequest, List<Wallet>> {
    override fun apply(request: SyncRequest): List<Wallet> = request.wallets
}

/** The wallets a transaction event's sync request names: as for a balance event. */
val TxWalletsMapper = BalanceWalletsMapper

/** Only a transaction event that names a wallet of the user's starts a sync. */
object TxEventFilter : Predicate<SyncRequest> {
    override fun test(request: SyncRequest): Boolean = request.wallets.isNotEmpty()
}

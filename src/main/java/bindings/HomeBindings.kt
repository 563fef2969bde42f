package bindings

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import walletbalances.WalletBalance

/** Reloads the notifications, price alerts and balance alerts. */
class ReloadConsumer(val pm: MainPm, val id: Int) : Consumer<Boolean> {
    override fun accept(force: Boolean) {
        pm.refreshNotifications(force)
        pm.refreshPriceAlerts(force)
        pm.refreshBalanceAlerts(force)
    }
}

/**
 * The feed's first balances (each time it is shown): the wallets are synced, once; the balances the
 * sync brings do not start another. A failed sync is logged and does not end the stream.
 */
class WalletsSyncMapper(val pm: MainPm, val id: Int) : Function<List<WalletBalance>, CompletableSource> {
    private var synced = false

    override fun apply(balances: List<WalletBalance>): CompletableSource {
        if (balances.isEmpty() || synced) return Completable.complete()
        synced = true
        return pm.syncManager.sync().doOnError { timber.log.Timber.e(it) }.onErrorComplete()
    }
}

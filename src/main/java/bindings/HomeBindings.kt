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

/** New balances: the wallets are synced; a failed sync is logged and does not end the stream. */
class WalletsSyncMapper(val pm: MainPm, val id: Int) : Function<List<WalletBalance>, CompletableSource> {
    override fun apply(balances: List<WalletBalance>): CompletableSource =
        if (balances.isEmpty()) Completable.complete()
        else pm.syncManager.sync().doOnError { timber.log.Timber.e(it) }.onErrorComplete()
}

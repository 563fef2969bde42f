package app.home.ui

import alertsui.AlertsIndicator
import assets.Asset
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import items.WalletItem
import java.math.BigDecimal
import java.math.RoundingMode
import mainstate.LoadingState
import wallet.Wallet
import walletbalances.WalletBalance

/** The sync bar of the home feed: its text, whether it shows, how far the sync is (0..1), and whether it ended. */
data class SyncProgress(val title: String, val isVisible: Boolean, val progress: Float, val isFinished: Boolean)

/** A wallet with its balance, once the balance is known. */
data class BalanceItem(val wallet: Wallet, val balance: WalletBalance?)

/** Each asset's 24h change as a signed percent text ("+1.25%"). */
object MarketsMapper : Function<Map<String, BigDecimal>, Map<String, String>> {
    override fun apply(markets: Map<String, BigDecimal>): Map<String, String> = markets.mapValues { (_, change) ->
        val text = change.setScale(2, RoundingMode.HALF_UP).toPlainString()
        if (change.signum() > 0) "+$text%" else "$text%"
    }
}

/** The assets by id. */
object AssetsMapper : Function<List<Asset>, Map<String, Asset>> {
    override fun apply(assets: List<Asset>): Map<String, Asset> = assets.associateBy { it.id }
}

/** The device came back online after an offline start: the feed reloads. */
class ConnectionConsumer(val pm: MainPm) : Consumer<Boolean> {
    override fun accept(reload: Boolean) {
        if (reload) {
            pm.refreshNotifications(true)
            pm.refreshPriceAlerts(true)
            pm.refreshBalanceAlerts(true)
        }
    }
}

/** A wallet was imported: the feed scrolls up to show it. */
class ImportSuccessConsumer(val pm: MainPm) : Consumer<Wallet> {
    override fun accept(wallet: Wallet) = Qp.i_2.b(pm.scrollUpCommand, Unit)
}

object WalletsBalancesCombiner : BiFunction<List<Wallet>, List<WalletBalance>, Pair<List<Wallet>, List<WalletBalance>>> {
    override fun apply(wallets: List<Wallet>, balances: List<WalletBalance>) = wallets to balances
}

/** With no wallets at the start the placeholder rows go and the feed stops loading. */
class FirstWalletsConsumer(val pm: MainPm) : Consumer<List<Wallet>> {
    override fun accept(wallets: List<Wallet>) {
        if (wallets.isNotEmpty()) return
        val state = pm.mainState.value
        val items = state.items.filterNot { it is WalletItem && it.loadState == WalletItem.State.LOADING }
        Qp.i_2.b(pm.mainState, state.copy(items = items, loading = LoadingState(false)))
    }
}

object WalletsFilter : Predicate<List<Wallet>> {
    override fun test(wallets: List<Wallet>): Boolean = wallets.isNotEmpty()
}

/** The balances a wallet switch follows are stored by WalletSwitchMapper; nothing is left to do here. */
object WalletSwitchConsumer : Consumer<Any> {
    override fun accept(t: Any) = Unit
}

/** A sync that ended stops the refresh spinner; a failed one shows its error. */
class SyncEventsConsumer(val pm: MainPm) : Consumer<sync.SyncProgress> {
    override fun accept(event: sync.SyncProgress) {
        when (event) {
            is sync.SyncProgress.Failed -> {
                Qp.i_2.b(pm.isRefreshing, false)
                event.error.message?.let { pm.errorMessages.accept(it) }
            }
            is sync.SyncProgress.Finished, is sync.SyncProgress.Stopped -> Qp.i_2.b(pm.isRefreshing, false)
            else -> Unit
        }
    }
}

/** The alerts dot shows when any price or balance alert is set. */
object AlertsIndicatorCombiner : BiFunction<List<String>, List<String>, AlertsIndicator> {
    override fun apply(priceAlerts: List<String>, balanceAlerts: List<String>) =
        AlertsIndicator(priceAlerts.isNotEmpty() || balanceAlerts.isNotEmpty())
}

/**
 * The sync bar: shown while a sync runs, with its progress, or while transactions are pending,
 * with their number as its text.
 */
object SyncProgressCombiner : Function3<sync.SyncProgress, BigDecimal, Int, SyncProgress> {
    override fun apply(state: sync.SyncProgress, total: BigDecimal, pending: Int): SyncProgress {
        val title = if (pending > 0) pending.toString() else ""
        return if (state is sync.SyncProgress.InProgress) SyncProgress(title, true, state.progress, false)
        else SyncProgress(title, pending > 0, 1.0f, true)
    }
}

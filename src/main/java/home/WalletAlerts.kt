package home

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import org.reactivestreams.Publisher
import wallet.Wallet

/** Passes a wallet list on only when it holds a wallet. */
object WalletsPresenceFilter : Predicate<List<Wallet>> {
    override fun test(wallets: List<Wallet>): Boolean = wallets.isNotEmpty()
}

/** Passes on the wallets that can carry balance alerts: those with an id. */
object WalletAlertsFilter : Predicate<Wallet> {
    override fun test(wallet: Wallet): Boolean = wallet.id.isNotEmpty()
}

/** A wallet with whether a balance alert is set on it. */
data class WalletAlerts(val wallet: Wallet, val hasBalanceAlert: Boolean)

/** Follows the balance alerts of one wallet. */
class WalletAlertsLoader(private val settings: AppSettingsInteractor) : Function<Wallet, Publisher<WalletAlerts>> {
    override fun apply(wallet: Wallet): Publisher<WalletAlerts> =
        settings.alertsGateway.observeBalanceAlerts().map { ids -> WalletAlerts(wallet, wallet.id in ids) }
}

/** The ids of the wallets with a balance alert, from one wallet's alert state. */
object WalletAlertsMapper : Function<WalletAlerts, Pair<String, Boolean>> {
    override fun apply(alerts: WalletAlerts): Pair<String, Boolean> = alerts.wallet.id to alerts.hasBalanceAlert
}

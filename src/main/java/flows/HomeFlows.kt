package flows

import app.home.ui.BalanceItem
import app.home.ui.MainPm
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import wallet.Wallet
import walletbalances.WalletBalance

/** Puts each new list of balance items into [relay]. */
class BalanceItemsConsumer(val relay: Relay<List<BalanceItem>>, val id: Int) : Consumer<List<BalanceItem>> {
    override fun accept(items: List<BalanceItem>) = relay.accept(items)
}

/** A socket event: the notifications are reloaded from the server. */
class SocketEventsConsumer(val pm: MainPm, val id: Int) : Consumer<String> {
    override fun accept(event: String) = pm.refreshNotifications(true)
}

/** A new wallet list: follows its balances and keeps them in the model's walletBalances. */
class WalletSwitchMapper(val pm: MainPm, val id: Int) : Function<List<Wallet>, Publisher<List<WalletBalance>>> {
    override fun apply(wallets: List<Wallet>): Publisher<List<WalletBalance>> =
        pm.balanceInteractor.observeBalances().doOnNext { pm.walletBalances.accept(it) }
}

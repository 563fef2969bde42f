package handlers

import app.home.ui.BalanceItem
import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import items.WalletItem
import navigation.Route
import wallet.Wallet
import wallets.MainRouter
import walletbalances.WalletBalance

/** Sends [target] through the home feed's navigation command. */
internal fun MainPm.navigate(target: Route.Target) = Qp.i_2.b(navigateCommand, target)

/** A wallet row tapped: opens the wallet. [id] tells the home feed's handlers apart. */
class WalletClicksHandler(val pm: MainPm, val id: Int) : (Observable<WalletItem>) -> Observable<*> {
    override fun invoke(clicks: Observable<WalletItem>): Observable<*> =
        clicks.doOnNext { pm.navigate(Route.Target.WalletDetails(it.id)) }
}

/** A section's button tapped: handled by AddAssetsAndTransactionsClickHandler. */
class AddWalletClicksHandler(val pm: MainPm, val id: Int) : (Observable<sections.SectionType>) -> Observable<*> {
    override fun invoke(clicks: Observable<sections.SectionType>): Observable<*> {
        val observer = app.home.ui.AddAssetsAndTransactionsClickHandler<sections.SectionType>(pm)
        return clicks.doOnNext { observer.accept(it) }
    }
}

/** An asset tapped, by its id: opens its details. */
class AssetClicksHandler(val pm: MainPm, val id: Int) : (Observable<String>) -> Observable<*> {
    override fun invoke(clicks: Observable<String>): Observable<*> =
        clicks.doOnNext { pm.navigate(Route.Target.AssetDetails(it)) }
}

/** The inbox button: handled by HomeInboxClickConsumer (the tap tracked, then the notifications opened). */
class NotificationsClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> = clicks.doOnNext(app.home.ui.HomeInboxClickConsumer(pm))
}

/** The alerts button: handled by BalanceAlertsClickObserver (the alerts screen, then the tap tracked). */
class PriceAlertsClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> {
        val observer = app.home.ui.BalanceAlertsClickObserver<Unit>(pm)
        return clicks.doOnNext { observer.accept(it) }
    }
}

/** Send tapped, with the wallet to send from when a row gave one: handled by SendClickObserver. */
class SendClicksHandler(val pm: MainPm, val id: Int) : (Observable<common.EventWrapper<Wallet>>) -> Observable<*> {
    override fun invoke(clicks: Observable<common.EventWrapper<Wallet>>): Observable<*> {
        val observer = app.home.ui.SendClickObserver<common.EventWrapper<Wallet>>(pm)
        return clicks.doOnNext { observer.accept(it) }
    }
}

/** Receive tapped, with the wallet to receive in when a row gave one: handled by ReceiveClickObserver. */
class ReceiveClicksHandler(val pm: MainPm, val id: Int) : (Observable<common.EventWrapper<Wallet>>) -> Observable<*> {
    override fun invoke(clicks: Observable<common.EventWrapper<Wallet>>): Observable<*> {
        val observer = app.home.ui.ReceiveClickObserver<common.EventWrapper<Wallet>>(pm)
        return clicks.doOnNext { observer.accept(it) }
    }
}

class BuyClicksHandler(val pm: MainPm, val id: Int) : (Observable<Unit>) -> Observable<*> {
    override fun invoke(clicks: Observable<Unit>): Observable<*> = clicks.doOnNext { pm.navigate(Route.Target.Buy) }
}

/** The wallet list with each wallet's balance. */
class BalanceItemsMapper(val mainRouter: MainRouter, val id: Int) :
    Function<Pair<List<Wallet>, List<WalletBalance>>, List<BalanceItem>> {
    override fun apply(walletsAndBalances: Pair<List<Wallet>, List<WalletBalance>>): List<BalanceItem> {
        val (wallets, balances) = walletsAndBalances
        return wallets.map { wallet -> BalanceItem(wallet, balances.firstOrNull { it.walletId == wallet.id }) }
    }
}

/** A wallet's balance-alert state: a wallet with an alert lights the alerts indicator. */
class WalletUpdatesConsumer(val pm: MainPm, val id: Int) : Consumer<Pair<String, Boolean>> {
    override fun accept(walletAlert: Pair<String, Boolean>) {
        if (walletAlert.second) pm.alertsIndicator.accept(alertsui.AlertsIndicator(true))
    }
}

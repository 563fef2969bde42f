package base

import app.events2.ScreenEvent
import app.fiat.FiatCurrencyGateway
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import currency.FiatCurrency
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider
import model.BalanceAlert
import wallet.WalletGateway

/**
 * The base of the view models of lists of the user's wallets ([walletGateway]): the view's [actions],
 * the [screenState] reset once one is handled, the one-off events for the view ([eventSink]), the
 * fiat currency values are shown in ([priceRepo], given by the screen's component) and the balance
 * alerts ([balanceAlertsSubject], none until some are given).
 */
abstract class BaseViewModel(val walletGateway: WalletGateway) : BasePresenter() {

    val actions: Relay<Any> = PublishRelay.create()

    val screenState = command<Unit>()

    val eventSink: Relay<ScreenEvent> = PublishRelay.create()

    lateinit var priceRepo: PriceRepo

    val balanceAlertsSubject: BehaviorRelay<List<BalanceAlert>> = BehaviorRelay.createDefault(emptyList())

    /** The selected fiat currency, again each time it changes, and the scheduler it is observed on. */
    class PriceRepo(gateway: FiatCurrencyGateway) {
        val prices: Observable<FiatCurrency> = gateway.observeFiatCurrency().toObservable()
        val scheduler: Provider<Scheduler> = Provider { Schedulers.computation() }
    }
}

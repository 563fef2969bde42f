/*
 * Feeds the wallets screen from two subscriptions opened in onStart, both registered with
 * untilUnbind and both dropping errors. Action emissions drive balance updates and navigation
 * events. A combined stream of wallets, balance totals, prices and balance alerts produces the
 * sorted rows published to rows.
 */
package app.wallets

import data.BalanceUpdates
import ui.inbox.ResourcesHolder
import wallet.BalancesGateway
import wallet.WalletGateway
import base.BaseViewModel
import alerts.BackupBuilder
import common.EventWrapper
import base.BasePresenter
import app.events2.ScreenEvent
import streams.Streams as LoaderMapper
import app.rx.combine.observeOnIoMaybe
import app.rx.combine.observeOnMainMaybe
import app.rx.combine.observeOnMainObservable
import app.rx.functions.RxConsumers
import app.rx.observable.ObservableWrapper
import currency.FiatCurrency
import io.reactivex.rxjava3.functions.Function4
import model.BalanceAlert
import wallet.Wallet
import walletslist.WalletRow
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

class WalletsViewModel(
    val balanceUpdates: BalanceUpdates,
    walletGateway: WalletGateway,
    val priceUpdates: ResourcesHolder,
    val assetsGateway: BalancesGateway,
) : BaseViewModel(walletGateway) {
    /** One row per wallet, in the wallets' order. */
    val rows = state<List<WalletRow>>()

    override fun onStart() {
        super.onStart()

        val actionResults = LoaderMapper.asObservable(this.actions)
            .observeOnMainObservable()
        // Each emission is republished on balanceUpdates.subject inside an EventWrapper; then the
        // screen state is reset and a BuilderOpened(CREATE) event is sent, in that order.
        val subscription = actionResults.subscribe(
            { filtered ->
                balanceUpdates.subject.accept(EventWrapper(filtered))
                BasePresenter.reset(screenState)
                LoaderMapper.send(eventSink, ScreenEvent.BuilderOpened(BackupBuilder.CREATE))
            },
            IgnoreErrorConsumer::accept,
            RxConsumers.emptyAction,
        )
        untilUnbind(subscription)

        val walletsFlow = walletGateway.observeWallets()
        val assetsFlow = assetsGateway.balances().map(ValueExtractor::apply)
        val priceFlow = LoaderMapper.asObservable(priceRepo.prices).observeOn(priceRepo.scheduler.get())

        // LATEST keeps only the newest price and alert values when downstream lags, dropping
        // intermediate ones.
        val strategy = BackpressureStrategy.LATEST
        val priceFlowable = priceFlow.toFlowable(strategy)
        val balanceSubject = balanceAlertsSubject
        // combineLatest emits nothing until all four sources have emitted once, then recomputes on
        // every new value. Only the wallet list shapes the result; the other three act as refresh
        // triggers. sortedBy is stable, so wallets A, B and C with sorting values 2, 1 and 1 yield
        // rows B, C, A.
        val combined = Flowable.combineLatest(
            walletsFlow,
            assetsFlow,
            priceFlowable,
            ObservableWrapper(balanceSubject).toFlowable(strategy),
            Function4 { wallets: List<Wallet>, _: Any?, _: FiatCurrency, _: List<BalanceAlert> ->
                wallets.sortedBy { it.sorting }.map(WalletRow::of)
            },
        )

        // Errors end an Rx stream, so once ErrorIgnoringConsumer swallows one, rows stop updating
        // until onStart subscribes again.
        untilUnbind(
            combined.observeOnIoMaybe()
                .observeOnMainMaybe()
                .subscribe({ @Suppress("UNCHECKED_CAST") rows.accept(it as List<WalletRow>) }, ErrorIgnoringConsumer::accept, RxConsumers.emptyAction)
        )
    }
}

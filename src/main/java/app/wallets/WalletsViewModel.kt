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
import util.observeOnIoMaybe
import util.observeOnMainMaybe
import util.observeOnMainObservable
import app.rx.functions.RxConsumers
import actions.ActionHandler
import app.rx.observable.ObservableWrapper
import app.transfer.WalletLambdaAdapter
import app.transfer.WalletTask
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

class WalletsViewModel(
    val balanceUpdates: BalanceUpdates,
    val walletGateway: WalletGateway,
    val priceUpdates: ResourcesHolder,
    val assetsGateway: BalancesGateway,
) : BaseViewModel(walletGateway) {
    override fun onStart() {
        super.onStart()

        // Results are handled on the main thread, where screen state is reset and the
        // create-backup builder is opened.
        val actionResults = LoaderMapper.asObservable(this.actions)
            .map(ActionHandler(this, 8))
            .observeOnMainObservable()
        // The error is swallowed, but in RxJava it still ends this subscription, so later actions
        // go unhandled.
        val subscription = actionResults.subscribe(
            { filtered ->
                balanceUpdates.subject.accept(EventWrapper(filtered))
                BasePresenter.reset(screenState)
                LoaderMapper.send(eventSink, ScreenEvent.BuilderOpened(BackupBuilder.CREATE))
            },
            IgnoreErrorConsumer,
            RxConsumers.emptyAction,
        )
        disposables.add(subscription)

        val walletsFlow = WalletGateway.walletsFlow(walletGateway)
        val assetsFlow = assetsGateway.balances().map(ValueExtractor)
        // Prices are observed on the repository's own scheduler before joining the combine.
        val priceFlow = LoaderMapper.asObservable(priceRepo.prices).observeOn(priceRepo.scheduler.get())

        // LATEST keeps only the newest price and balance-alert values when downstream is slow.
        val strategy = BackpressureStrategy.LATEST
        val priceFlowable = priceFlow.toFlowable(strategy)
        val balanceSubject = balanceAlertsSubject
        // Emits nothing until wallets, totals, prices and balance alerts have each emitted once.
        // After that it re-emits on any change.
        val combined = Flowable.combineLatest(
            walletsFlow,
            assetsFlow,
            priceFlowable,
            ObservableWrapper(balanceSubject).toFlowable(strategy),
            WalletLambdaAdapter(this, 12),
        )

        // Failures are ignored, yet an error still ends the combined stream for this start.
        disposables.add(
            combined.observeOnIoMaybe()
                .observeOnMainMaybe()
                .subscribe(WalletTask(this, 13), ErrorIgnoringConsumer, RxConsumers.emptyAction)
        )
    }
}

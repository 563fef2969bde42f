/*
 * Base presenter that wires the navigation screen's background work each time it starts: wallet
 * observation, a flags check that may open an info dialog, messaging setup, debounced balance and
 * transaction events that start wallet syncs, handling of incoming messages and throttled changes,
 * and screen tracking. Errors in every chain are logged or ignored, not rethrown. Both lifecycle
 * methods are final, so subclasses cannot change this wiring.
 */
package app.bottomnav

import app.actions.NoOpAction
import app.analytics.AnalyticsTracker
import app.callbacks.FlagConsumer
import app.fallback.FallbackMapper
import app.features.FeatureToggle
import app.flags.FlagsInteractor
import app.launch.SyncLauncher
import logging.AppLogger
import app.lookup.WalletLookupMapper
import app.mapping.TxEventMapper
import app.messaging.MessagingService
import app.notifications.Message
import base.BasePresenter
import app.rx.combine.observeOnIoCompletable
import app.rx.combine.observeOnIoSingle
import app.rx.combine.observeOnMainFlowable
import app.rx.combine.observeOnMainThread
import app.rx.combine.subscribeOnIoFlowable
import app.session.SessionManager
import presentation.BindingHelper
import app.state.Emitters
import pm.EventFlow
import pm.EventFlowFactory
import app.state.StateFactory
import app.sync.BalanceWalletsMapper
import app.sync.HistorySync
import app.sync.MessageProcessor
import app.sync.ScreenPairMapper
import app.sync.ScreenSyncConsumer
import app.sync.ScreenTracker
import app.sync.TxEventFilter
import app.sync.TxWalletsMapper
import sync.SyncManager as WalletSyncController
import app.transfer.ChangeHandler
import app.transfer.SyncStarter
import app.wallet.WalletRepository
import common.EventWrapper
import messages.MainMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subscriptions are set up in onStart; most last until the view unbinds (each binding starts its
 * own), and only the wallet sync subscription is held separately so it can be restarted and
 * stopped.
 */
abstract class BottomNavigationBase(
    val sessionManager: SessionManager,
    val walletRepository: WalletRepository,
    val analytics: AnalyticsTracker,
    val flagsInteractor: FlagsInteractor,
    val messagingService: MessagingService,
    val messageProcessor: MessageProcessor,
    val walletSync: WalletSyncController,
    val historySync: HistorySync,
    val screenTracker: ScreenTracker,
    val featureToggle: FeatureToggle
) : BasePresenter() {

    /**
     * Null until the first onStart; it is replaced on every start.
     */
    var syncDisposable: Disposable? = null
    val screenSubject = BindingHelper.bind<ActionToScreen>(this, null)
    val loadingState: EventFlow<NavigationCommand> = EventFlowFactory.create(this)
    val refreshing = StateFactory.create(this, true)
    val inProgress = StateFactory.create(this, true)
    val progressState = StateFactory.create(this, false)

    final override fun onStart() {
        // Disposing the previous handle first keeps a second onStart without onStop from leaving
        // two wallet subscriptions running.
        syncDisposable?.dispose()
        val completable = walletRepository.observeWallets().observeOnIoCompletable()
            .subscribeOn(Schedulers.io())
        syncDisposable = completable.subscribe(NoOpAction()) { AppLogger.e(it) }

        // A failed flags load is turned into a value by FallbackMapper, so the error callback is
        // not reached for load failures. A newer version the server offers is shown in the info
        // dialog.
        val flagsDisposable = flagsInteractor.source.load()
            .onErrorReturn(FallbackMapper())
            .observeOnIoSingle()
            .observeOnMainFlowable()
            .subscribe({ if ((it as EventWrapper<*>).isPresent) navigationMessages.accept(MainMessage.ShowInfoDialog) }) { AppLogger.e(it) }
        untilUnbind(flagsDisposable)
        untilUnbind(messagingService.initialize().subscribe(NoOpAction()) { AppLogger.e(it) })

        val syncScheduler = walletSync.syncScheduler
        // Balance events are mapped to wallets and then debounced for one second, so only the last
        // event of a burst triggers a sync: events at 0, 0.4 and 0.8 s give one sync at about 1.8
        // s.
        untilUnbind(
            walletSync.events.balanceEvents()
                .map(WalletLookupMapper(walletSync.walletProvider, 15))
                .debounce(1L, TimeUnit.SECONDS)
                .doOnNext(SyncStarter(syncScheduler, 16))
                .map(BalanceWalletsMapper)
                .subscribe(BalanceEventLogger) { AppLogger.e(it) }
        )
        // The filter runs before the debounce, so rejected transaction events never reset the
        // one-second timer; both sync starters share one scheduler.
        untilUnbind(
            walletSync.events.transactionEvents()
                .map(TxEventMapper(walletSync, 15))
                .filter(TxEventFilter)
                .debounce(1L, TimeUnit.SECONDS)
                .doOnNext(SyncLauncher(syncScheduler, 22))
                .map(TxWalletsMapper)
                .subscribe(TxEventLogger) { AppLogger.e(it) }
        )

        // Messages are handled concurrently as Completables; an error from any of them ends this
        // whole subscription after being logged.
        untilUnbind(
            messagingService.messages()
                .flatMapCompletable(Function<Message, Completable> { messageProcessor.store.handle(it) })
                .subscribe(MessageHandledAction()) { AppLogger.e(it) }
        )
        // The first change passes at once and later ones at most every 30 s, keeping the latest:
        // changes at 0, 5 and 20 s are handled at 0 and 30 s.
        untilUnbind(
            messagingService.changes()
                .throttleLatest(30L, TimeUnit.SECONDS)
                .flatMapCompletable(ChangeHandler(this, 1))
                .subscribe(ChangesHandledAction()) { AppLogger.e(it) }
        )

        // Screen tracking errors are dropped silently by ErrorIgnoringConsumer, though the stream
        // still ends on the first one.
        untilUnbind(
            screenTracker.source.screens()
                .map(ScreenPairMapper(screenTracker))
                .doOnNext(ScreenSyncConsumer(screenTracker))
                .subscribe(PairIgnoringConsumer, ErrorIgnoringConsumer)
        )

        // Delivers a single false to FlagConsumer on the main thread.
        untilUnbind(
            Flowable.just(false)
                .subscribeOnIoFlowable()
                .observeOnMainThread()
                .subscribe(FlagConsumer(this, 1)) { AppLogger.e(it) }
        )
    }

    /**
     * Only the wallet sync is stopped here; the other subscriptions end with the binding.
     */
    final override fun onStop() {
        // The field is not nulled, and RxJava disposal is idempotent, so the next onStart can
        // dispose the same handle again.
        syncDisposable?.dispose()
    }

    /**
     * Forwards each navigation command to loadingState; the tab selection action uses it.
     */
    class StateConsumer(val presenter: BottomNavigationBase) : Consumer<NavigationCommand> {
        override fun accept(t: NavigationCommand) {
            Emitters.send(presenter.loadingState, t)
        }
    }
}

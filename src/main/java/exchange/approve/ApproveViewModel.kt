/*
 * Holds the approve screen's state and actions. i loads the approve entity from the first swap and
 * then reloads whenever the swap, screen events or the entity change. Loaded states come from
 * ApproveEntityMapper through dataSource and go to ApproveLoadingConsumer through resultHandler,
 * which reads and replaces the retry counter, countdown relay and subscription fields declared
 * here; j and onDestroy dispose those countdown subscriptions.
 */
package exchange.approve

import base.DataPresenter
import confirm.ConfirmUseCase
import entityrelay.EntityRelays
import errors.ErrorHandler
import eventrelay.ScreenEventRelays
import format.AmountFormatter
import io.reactivex.rxjava3.core.Observable
import model.ApproveData
import navigation.Router
import report.UserReporter
import result.DataState
import result.DataWrapper
import rx.RxSchedulers
import swap.ApproveEntityStore
import app.swap3.SwapController
import swap.WalletUpdateObserver
import update.ExchangeStateUpdateUseCase
import usecase.ApproveExchangeUseCase
import wallet.WalletOperationUseCase
import wallet.WalletStateUpdateUseCase

class ApproveViewModel(
    val router: Router,
    val swapController: SwapController,
    val amountFormatter: AmountFormatter,
    val approveExchangeUseCase: ApproveExchangeUseCase,
    val walletStateUpdateUseCase: WalletStateUpdateUseCase,
    val exchangeStateUpdateUseCase: ExchangeStateUpdateUseCase,
    val walletUpdateObserver: WalletUpdateObserver,
    val approveEntityStore: ApproveEntityStore,
    val errorHandler: ErrorHandler,
    val walletOperationUseCase: WalletOperationUseCase,
    val userReporter: UserReporter,
    val confirmUseCase: ConfirmUseCase
) : DataPresenter<DataState<ApproveData>>(errorHandler, userReporter) {

    /**
     * Number of countdown retries started after errors; ApproveLoadingConsumer stops retrying once
     * it reaches 2.
     */
    var retryCount: Int = 0
    var loadDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Subscription to the one-second ticks feeding countdown; replaced on each retry and disposed
     * in onDestroy.
     */
    var countdownDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Subscription that calls reload when countdown hits 0; disposed on Data, on Idle, before a
     * new retry and in j.
     */
    var countdownObserver: io.reactivex.rxjava3.disposables.Disposable? = null

    init {
        Qp.d_2.b<Any>(this)
    }

    /**
     * Starts with an empty wrapper, so a subscriber that arrives before any countdown receives a
     * value that is not 0.
     */
    val countdown: com.jakewharton.rxrelay3.BehaviorRelay<DataWrapper<Long>> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(DataWrapper<Long>(null))

    /** The approve button and the retry notice run the approval again; the processing panel leaves; the output goes on. */
    val approveAction = action<Unit> { clicks -> clicks.doOnNext { reload() } }
    val noticeAction = action<Unit> { clicks -> clicks.doOnNext { reload() } }
    val processingAction = action<Unit> { clicks -> clicks.doOnNext { router.back() } }
    val outputAction = action<Unit> { clicks -> clicks.doOnNext { routeCommand.accept(route.ExchangeApprovedRoute) } }

    override fun i() {
        super.i()
        val swapUpdates = swapController.observeSwap()
        val firstSwap = swapUpdates.firstOrError()
        // Only the first swap is used; the entity is produced on the IO scheduler, stored on the
        // main thread, and any error is dropped, leaving the store unchanged.
        val loadSubscription = RxSchedulers.observeSingleOnMain(
            RxSchedulers.subscribeSingleOnIo(
                firstSwap.flatMap { swap -> walletStateUpdateUseCase.execute(swap) }
            )
        ).subscribe({ entity -> approveEntityStore.entity.accept(DataWrapper(entity)) }, SilentErrorConsumer)
        disposables.add(loadSubscription)

        val swapChanges = swapController.observeSwap().hide().distinctUntilChanged()
        val events = screenEvents
        val eventChanges = ScreenEventRelays.distinct(events, events)
        val entity = approveEntityStore.entity
        // combineLatest emits nothing until each of the three sources has emitted once; after that
        // a new value from any of them triggers reload, and distinctUntilChanged keeps repeated
        // swap values from doing so.
        val combined = Observable.combineLatest(
            swapChanges,
            eventChanges,
            EntityRelays.distinct(entity, entity)
        ) { _, _, approveEntity -> approveEntity }
        val observed = RxSchedulers.observeOnMain(RxSchedulers.subscribeOnIo(combined))
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<Any>({ reload() }, ErrorLogConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        observed.subscribe(observer)
        disposables.add(observer)
    }

    override fun j() {
        val load = loadDisposable
        if (load != null) {
            load.dispose()
        }
        val observer = countdownObserver
        if (observer != null) {
            observer.dispose()
        }
    }

    override fun onDestroy() {
        countdownDisposable?.dispose()
    }

    override fun dataSource(): () -> Observable<DataState<ApproveData>> {
        return { approveEntityStore.approvals(ApproveEntityMapper(this), LoadErrorMapper) }
    }

    override fun resultHandler(): (DataState<ApproveData>) -> Unit {
        // A new consumer is built for each state; it keeps nothing between calls, since all retry
        // state lives in this view model's fields.
        return { state -> ApproveLoadingConsumer(this).accept(state) }
    }
}

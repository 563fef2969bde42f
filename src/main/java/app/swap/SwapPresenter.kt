package app.swap

import app.dispatch.SwapRepository
import app.errorhandling.ErrorResultMapper
import app.exchange.state.ScreenState
import app.receipt.SwapReceipt
import resources.ResourcesRepository
import streams.Streams as FlowAdapters
import rx.RxSchedulers as SchedulerUtils
import base.BasePresenter
import data.Option
import result.Outcome
import app.state.RequestState
import app.swap3.ExchangeOrder
import app.swap3.QuoteService
import app.swap3.SwapController
import app.store.SwapEntityStore
import app.swap.model.RateType
import app.swap.model.SwapEntity
import app.swap.model.SwapParams
import app.swapbase.BaseSwapViewModel
import app.swapbase.FunctionAdapter
import app.swapbase.SwapResultMapper
import app.wallet3.AssetMapper
import app.wallet3.RouteService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import relays.observeRelay

/**
 * Swap screen view model. It hands the base class its event source, result handler and state
 * source; the state source is built by a selector-based helper class.
 */
class SwapPresenter(
    swapRepository: SwapRepository,
    val rateCalculator: AssetMapper,
    val quoteService: SwapEntityStore,
    val program: SwapController,
    val balanceRepository: QuoteService,
    val walletRepository: RouteService,
    resourcesRepository: ResourcesRepository
) : BaseSwapViewModel<SwapEntity>(
    resourcesRepository
) {

    val swapRepository = swapRepository

    override fun createEventSource(): () -> Observable<RequestState<Outcome<SwapReceipt>>> = {
        // SendStateSupplier's selector 0: starts with a loading state, then emits the result of
        // the swap request.
        val defaultLoadingState = Observable.just(RequestState.Loading<Outcome<SwapReceipt>>())
        val entityRelay = quoteService.entity
        val entities = observeRelay(entityRelay, entityRelay)
        val walletAssets = entities.firstOrError().flatMap(EntityAssetMapper(this))
        Observable.concat(defaultLoadingState, walletAssets.flatMap(SwapQuoteMapper(this)).toObservable())
    }

    override fun createResultHandler(): (RequestState<Outcome<SwapReceipt>>) -> Unit = { result ->
        // SendStateFunction's selector 0. Idle does not produce a screen state. It only fires
        // idleSignal. SwapQuoteMapper returns Idle when no swap params are present.
        if (result is RequestState.Idle) {
            BasePresenter.signal(idleSignal)
        } else {
            // Done with Success maps to Success, and Done with Failure goes through mapError.
            // Loading maps to Loading.
            val screenState: ScreenState = if (result is RequestState.Done) {
                when (val cause = result.outcome) {
                    is Outcome.Success -> ScreenState.Success
                    is Outcome.Failure -> mapError(cause.error)
                }
            } else {
                ScreenState.Loading
            }
            stateRelay.accept(screenState)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createStateSource(): () -> Single<Option<SwapEntity>> {
        return SwapEntitySupplier(this, 0) as () -> Single<Option<SwapEntity>>
    }

    override fun onStart() {
        super.onStart()
        val source = SchedulerUtils.applySchedulers(FlowAdapters.toObservable(events))
        // DispatchHandler's kind 1: each tap fires a submit.
        val callback = io.reactivex.rxjava3.functions.Consumer<Unit> { BasePresenter.signal(clickSignal) }
        // Errors from the event stream are ignored
        val callback2 = ErrorIgnoringConsumer
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver(
            callback, callback2, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
        )
        source.subscribe(observer)
        // Adding the observer to disposables means it is disposed together with the presenter's
        // other subscriptions.
        disposables.add(observer)
    }

    /**
     * Pays [order], made for the swap held in [quoteService] by the floating rate's details sheet,
     * from the swap's wallet the way a submit pays the order it makes, and saves it as a floating-rate swap.
     */
    fun pay(order: ExchangeOrder): Single<Outcome<SwapReceipt>> =
        quoteService.entity.firstOrError().flatMap(EntityAssetMapper(this)).flatMap { params ->
            val request = rateCalculator.toRequest(checkNotNull(params.value) { "No wallet or network fee for the swap" })
            walletRepository.pay(request, order).flatMap(SwapResultMapper(SwapSubmitter(this, params), RateType.FLOATING_RATE))
        }

    /**
     * Present params cause the swap to be submitted. Absent params give Idle, which the result
     * handler turns into an idle signal instead of a screen state.
     */
    class SwapQuoteMapper(private val owner: SwapPresenter) :
        io.reactivex.rxjava3.functions.Function<Any, Single<RequestState<Outcome<SwapReceipt>>>> {
        override fun apply(f: Any): Single<RequestState<Outcome<SwapReceipt>>> {
            val response: Single<RequestState<Outcome<SwapReceipt>>>
            val swapState = f as Option<SwapParams<SwapEntity>>
            if (swapState.isPresent) {
                val swapParams = swapState.value!!
                val request = owner.rateCalculator.toRequest(swapParams)
                val swapId = swapParams.entity.id
                val submission = owner.walletRepository.submit(request, swapId)
                // Every swap on this path is submitted as a fixed rate.
                val rateType = RateType.FIXED_RATE
                val resultMapper = SwapResultMapper(SwapSubmitter(owner, swapState), rateType)
                val submitted = submission.flatMap(resultMapper)
                // ValueMapper(0) only casts to Outcome, so the value itself passes through
                // unchanged, as the request's answer.
                val mapped = submitted.map(FunctionAdapter(ValueMapper(0)))
                response = mapped.onErrorReturn(ErrorResultMapper(1))
            } else {
                response = Single.just(RequestState.Idle)
            }
            return response
        }
    }

    /**
     * Waits for the current wallet, then builds the swap params for the given swap option.
     */
    class EntityAssetMapper(private val owner: SwapPresenter) :
        io.reactivex.rxjava3.functions.Function<Any, Single<Option<SwapParams<SwapEntity>>>> {
        override fun apply(f: Any): Single<Option<SwapParams<SwapEntity>>> {
            val swapState = f as Option<SwapEntity>
            return owner.program.wallet().firstOrError().flatMap(WalletSwapMapper(owner, swapState))
        }
    }
}

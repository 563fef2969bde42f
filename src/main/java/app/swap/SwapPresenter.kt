package app.swap

import app.dispatch.DispatchHandler
import app.dispatch.SwapRepository
import app.errorhandling.ErrorResultMapper
import app.receipt.SwapReceipt
import resources.ResourcesRepository
import app.rx.flow.FlowAdapters
import app.rx.schedulers.SchedulerUtils
import app.session.SessionProvider
import app.settings.ViewModelConfig
import data.Option
import result.Outcome
import app.state.RequestState
import app.swap3.QuoteService
import app.swap3.SwapController
import app.store.SwapEntityStore
import app.swap.model.RateType
import app.swap.model.SwapEntity
import app.swap.model.SwapParams
import app.swapbase.BaseSwapViewModel
import app.swapbase.FunctionAdapter
import app.swapbase.SwapResultMapper
import app.ui.transactions.ResultRepository
import app.waiting.WaitUseCase
import app.wallet3.AssetMapper
import app.wallet3.RouteService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Swap screen view model. It hands the base class its event source, result handler and state
 * source, each built by a selector-based helper class.
 */
class SwapPresenter(
    swapRepository: SwapRepository,
    val rateCalculator: AssetMapper,
    val quoteService: SwapEntityStore,
    val program: SwapController,
    val balanceRepository: QuoteService,
    val walletRepository: RouteService,
    resultRepository: ResultRepository,
    resourcesRepository: ResourcesRepository,
    viewModelConfig: ViewModelConfig,
    sessionProvider: SessionProvider,
    waitUseCase: WaitUseCase
) : BaseSwapViewModel<SwapEntity>(
    resultRepository,
    program,
    viewModelConfig,
    sessionProvider,
    balanceRepository,
    resourcesRepository,
    waitUseCase
) {

    val swapRepository = swapRepository

    @Suppress("UNCHECKED_CAST")
    override fun createEventSource(): () -> Observable<RequestState<Outcome<SwapReceipt>>> {
        // Selector 0 is the branch that builds the swap-request stream. Any other selector would
        // pass this cast and fail only when used.
        return SendStateSupplier(this, 0) as () -> Observable<RequestState<Outcome<SwapReceipt>>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun createResultHandler(): (RequestState<Outcome<SwapReceipt>>) -> Unit {
        // Selector 0 is the only branch that takes a SwapPresenter as its RequestViewModel. Other
        // selectors expect different target types.
        return SendStateFunction(this, 0) as (RequestState<Outcome<SwapReceipt>>) -> Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun createStateSource(): () -> Single<Option<SwapEntity>> {
        return SwapEntitySupplier(this, 0) as () -> Single<Option<SwapEntity>>
    }

    override fun onStart() {
        super.onStart()
        val source = SchedulerUtils.applySchedulers(FlowAdapters.toObservable(events))
        val callback = DispatchHandler(this, 1)
        // Errors from the event stream are ignored
        val callback2 = ErrorIgnoringConsumer
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(callback, callback2)
        source.subscribe(observer)
        // Adding the observer to disposables means it is disposed together with the presenter's
        // other subscriptions.
        disposables.add(observer)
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
                val resultMapper = SwapResultMapper(owner, SwapSubmitter(owner, swapState), rateType)
                val submitted = submission.flatMap(resultMapper)
                // ValueMapper(0) only casts to Outcome, so the value itself passes through
                // unchanged.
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

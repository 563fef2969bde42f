/*
 * Drives the swap screen. bindStreams connects action properties and relays to handler objects,
 * adding debouncing and io or main thread hops, and puts every subscription into disposables. The
 * form stream combines amount, asset, fiat, input text and actionSubject into a SwapForm for
 * EventHandler. fetchPreview runs the preview request and moves actionSubject through Loading and
 * Error; when data arrives, it chains a single cache read into PreviewResultConsumer. release
 * disposes the three handles kept outside disposables.
 */
package app.swap2

import app.core.ResultMapper
import app.dispatch.ActionHandler
import app.dispatch.EventHandler
import app.dispatch.ExchangeDelegate
import app.exchange2.ReactiveConsumer
import app.market.WalletStepHandler
import app.notification.QuoteCallback
import app.notification.WalletHandler
import app.preview.EventRelay
import app.trade.MultiTaskHandler
import app.trade.TradeRepository
import app.transfer.StreamDispatcher
import app.ui.wallet.WalletEventHandler
import binding.ActionProperty
import binding.EventProperty
import binding.StateProperty
import binding.actionProperty
import binding.eventProperty
import binding.relay
import binding.stateProperty
import cache.BalanceCache
import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper
import result.Resource
import exchange.QuoteResult
import exchange.QuoteState
import exchange.SwapError
import exchange.SwapForm
import input.inputField
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import items.AssetItem
import java.util.concurrent.TimeUnit
import mode.Mode
import model.Preview
import base.BasePresenter
import outlines.RelayObservables
import quotes.QuoteSource
import relays.RelayFactory
import resources.ResourcesRepository
import rx.observeOnMain
import rx.observeResultOnMain
import rx.subscribeOnIo
import rx.subscribeRequestOnIo
import rx.subscribeResultOnIo
import streams.StreamOps
import subjects.ReplaySubjectFactory

class SwapPresenter(
    val mode: Mode,
    val session: ResourcesRepository,
    val balanceStore: EventRelay,
    val navigator: QuoteSource,
    val router: TradeRepository,
    val cache: BalanceCache,
) : BasePresenter() {

    /**
     * Holds the running preview request; fetchPreview disposes it before starting a new one.
     */
    var balanceDisposable: Disposable? = null
    /**
     * Holds the cache-to-preview chain from the latest data result; it is disposed before being
     * replaced.
     */
    var previewDisposable: Disposable? = null
    var quoteDisposable: Disposable? = null
    val inputState = inputField(this)
    val assetsState: StateProperty<List<AssetItem>> = stateProperty(this)
    val quoteState: StateProperty<QuoteResult> = stateProperty(this)
    val errorEvents: EventProperty<SwapError> = eventProperty(this)
    val loadingEvents: EventProperty<Unit> = eventProperty(this)
    val refreshEvents: EventProperty<Unit> = eventProperty(this)
    val loadingFlag: EventProperty<Boolean> = eventProperty(this)
    val amountStream: ActionProperty = actionProperty(this, null)
    val previewStream: ActionProperty = actionProperty(this, null)
    val assetStream: ActionProperty = actionProperty(this, null)
    val fiatStream: ActionProperty = actionProperty(this, null)
    val feeStream: ActionProperty = actionProperty(this, null)
    val inputSubject: BehaviorRelay<EventWrapper<String>> = RelayFactory.create(null)
    val previewSubject: BehaviorRelay<EventWrapper<SwapForm>> = RelayFactory.create(null)
    /**
     * Starts at Loading, so combineLatest has a quote state from the start; fetchPreview and the
     * preview consumers later set Loading, Idle or Error.
     */
    val actionSubject: BehaviorRelay<QuoteState> = BehaviorRelay.createDefault(QuoteState.Loading)

    override fun bindStreams() {
        val unit = TimeUnit.MILLISECONDS
        // With a 300 ms debounce, values arriving within 300 ms of each other reach WalletHandler
        // as only the last one, on main.
        val amountUpdates = amountStream.relay().debounce(300L, unit).observeOnMain()
        disposables.add(amountUpdates.subscribe(WalletHandler(this, 3)))
        // Loads the first preview immediately, with a zero-second delay.
        fetchPreview(false)

        val preview = previewSubject
        disposables.add(
            ReplaySubjectFactory.observe(preview, preview).u(QuoteCallback(navigator, 3))
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(ExchangeDelegate(this, 4), QuoteErrorConsumer)
        )
        disposables.add(previewStream.relay().subscribe(MultiTaskHandler(this, 2), FiatErrorConsumer))
        val assetChanges = assetStream.relay()
        // hide() conceals the relay's type from downstream code; the work is subscribed on io and
        // handled on main.
        disposables.add(assetChanges.hide().subscribeOnIo().observeOnMain().subscribe(WalletStepHandler(this, 1)))

        val inputState = this.inputState
        val textChanges = inputState.textChanges.relay()
        val textUpdates = RelayObservables.from(textChanges, textChanges)
        val text = inputState.text
        disposables.add(textUpdates.x(text.values()).subscribe(ReactiveConsumer(this, 2), BalanceErrorConsumer))
        // Uses the same 300 ms debounce as the amount stream but has no observeOnMain, so
        // WalletEventHandler runs on the debounce's scheduler.
        disposables.add(fiatStream.relay().debounce(300L, unit).subscribe(WalletEventHandler(this, 4)))
        disposables.add(feeStream.relay().observeOnMain().subscribe(ActionHandler(this, 2), AssetErrorConsumer))

        val amount = StreamOps.of(inputSubject, inputSubject)
        val store = balanceStore
        val selectedAsset = store.assetUpdates().o()
        val fiat = store.selectedFiat
        val selectedFiat = StreamOps.of(fiat, fiat)
        val inputUpdates = inputState.textChanges.relay().x(text.values())
        // StreamDispatcher runs when the input stream is subscribed; the dispose hook is an empty
        // action.
        val input = inputUpdates.doOnLifecycle(StreamDispatcher(this, 2), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        // Combines amount, asset, fiat, input and quote state into the swap form.
        val form = Observable.combineLatest(amount, selectedAsset, selectedFiat, input, actionSubject.hide(), SwapFormCombiner)
        // combineLatest waits for one value from each of the five sources, then emits on any
        // change. SwapFormCombiner requires a non-null amount and quote. An error ends the stream
        // and InputErrorConsumer discards it.
        disposables.add(form.subscribeOnIo().observeOnMain().subscribe(EventHandler(this, 3), InputErrorConsumer))
    }

    /**
     * The three request handles are not in disposables, so they are disposed here; the cache is
     * cleared only in INTERNAL mode.
     */
    override fun release() {
        balanceDisposable?.dispose()
        previewDisposable?.dispose()
        quoteDisposable?.dispose()
        if (mode == Mode.INTERNAL) {
            cache.clear()
        }
    }

    /** Loads the preview, after a one-second delay when [delayed] is set. */
    fun fetchPreview(delayed: Boolean) {
        // Cancels the earlier request so its callbacks cannot touch actionSubject after a new load
        // starts.
        balanceDisposable?.dispose()
        // The 1 or 0 is in seconds: fetchPreview(true) passes 1 and fetchPreview(false) passes 0.
        val request = balanceStore.previewSource.fetch().n(if (delayed) 1L else 0L, TimeUnit.SECONDS)
            .subscribeRequestOnIo()
        val onSubscribe = object : Consumer<Disposable> {

            override fun accept(it: Disposable) {
                actionSubject.accept(QuoteState.Loading)
            }
        }
        val loading = request.doOnSubscribe(onSubscribe)
        val onResult = object : Consumer<Resource<Preview>> {

            override fun accept(result: Resource<Preview>) {
                // Each loading emission sets Loading again; BehaviorRelay re-emits equal values,
                // so the form recombines.
                if (result.loading) {
                    actionSubject.accept(QuoteState.Loading)
                } else {
                    // When not loading, data takes precedence over error; a resource with neither
                    // leaves actionSubject unchanged.
                    val data = result.data
                    if (data != null) {
                        previewDisposable?.dispose()
                        val changes = cache.changes()
                        // firstOrError takes only the cache's next change and fails if the cache
                        // completes empty; that failure reaches PreviewErrorConsumer and becomes
                        // Error.
                        val element = changes.firstOrError()
                        val mapper = ResultMapper(1, this@SwapPresenter, data)
                        previewDisposable = element.flatMap(mapper).subscribeResultOnIo().observeResultOnMain()
                            .m(PreviewResultConsumer<Any>(this@SwapPresenter), PreviewErrorConsumer<Any>(this@SwapPresenter))
                    } else if (result.error != null) {
                        actionSubject.accept(QuoteState.Error)
                    }
                }
            }
        }
        // The ConsumerSingleObserver is also the Disposable kept in balanceDisposable; request
        // failures are discarded and leave actionSubject at Loading.
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(onResult, PreviewRequestErrorConsumer)
        loading.a(observer)
        balanceDisposable = observer
    }

    object PreviewRequestErrorConsumer : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            // Errors are ignored.
        }
    }
}

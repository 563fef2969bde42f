/*
 * Drives an exchange screen from Rx streams. User signals and the amount field feed relays such as
 * pairSubject and quoteSubject, and onStart combines those relays with repository streams into
 * state properties for items, loading, refreshing and errors. Subscriptions made in onCreate go
 * into the base class's disposables. Those made in onStart go into startDisposables, which onStop
 * clears so the next onStart can rebuild them. Typed amounts are debounced into loadQuote, which
 * also restarts a periodic refresh timer. Failures pass through handleError into a visible
 * ExchangeErrorState that carries a retry action.
 */
package app.buy2

import app.analytics.AnalyticsTracker
import app.cache.ExchangeCache
import state.LoadState
import app.common.Optional
import entrypoint.BuyEntryPoint as ExchangeMode
import resources.ResourcesRepository
import app.exchange.args.ExchangeArgs
import app.exchange.config.ExchangeConfig
import app.exchange.data.ExchangeRatesRepository
import app.exchange.data.ExchangeRepository
import events.AnalyticsLogger as ExchangeAnalytics
import app.exchange.domain.QuoteMapper
import app.exchange.flow.ExchangeRouter
import app.buy2.messages.ShowProvidersMessage
import app.buy2.model.BuyEvent
import app.buy2.model.BuyItemModel
import model.ProviderSelectorDataModel
import app.exchange.state.AmountInput
import app.exchange.state.ErrorAction
import app.exchange.state.ExchangeErrorState
import app.exchange.state.ExchangeEvent
import app.exchange.state.ExchangeFormState
import app.exchange.state.ExchangeQuoteState
import app.navigation.ExchangeNavigator
import java.io.IOException as NetworkException
import base.BasePresenter
import app.pm.widget.inputControl as inputProperty
import app.rx.combine.observeOnMainObservable
import outlines.RelayObservables.asObservable
import app.rx.subscribeOnIo as subscribeOnIoObservable
import settings.SettingsStore
import app.list.ListItem
import app.util.optionalRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * mode has two effects here: it decides what a fee tap posts to refreshingState, and whether
 * onStop clears the cache.
 */
class ExchangeViewModel(
    private val mode: ExchangeMode,
    private val navigation: ExchangeNavigator,
    val resources: ResourcesRepository,
    private val dataSource: ExchangeRepository,
    private val analytics: ExchangeAnalytics,
    private val quoteMapper: QuoteMapper,
    private val ratesRepository: ExchangeRatesRepository,
    private val tracker: AnalyticsTracker,
    private val cache: ExchangeCache,
    private val settings: SettingsStore,
    private val config: ExchangeConfig,
    private val router: ExchangeRouter,
) : BasePresenter() {

    lateinit var screenParams: ExchangeArgs.Params

    val itemsState = stateProperty<List<ListItem>>()
    val loadingState = stateProperty<Boolean>()
    val refreshingState = stateProperty<Boolean>()
    val exchangeState = stateProperty<ExchangeErrorState>()

    val actions = command<ExchangeEvent>()
    val resetEvents = command<Unit>()

    /**
     * Receives every result of loadPairs from both the screen-shown stream and the typed-input
     * stream.
     */
    private val formState = stateProperty<ExchangeFormState>()

    private val sellAmountSignal = actionProperty<Unit>(null)
    private val buyAmountSignal = actionProperty<Unit>(null)
    val feeSignal = actionProperty<Unit>(null)
    /**
     * The quote subscription in onCreate fires this for each loaded quote, and onStart turns each
     * firing into loadingState true.
     */
    private val confirmSignal = actionProperty<Unit>(null)

    val amountField = inputProperty()

    private val quoteSubject: com.jakewharton.rxrelay3.BehaviorRelay<Optional<ExchangeQuoteState>> = optionalRelay(null)
    /**
     * Starts as AmountInput.None. The typed-input stream filters None out, so no request is made
     * before the first edit, while the items combination still has an initial input to work with.
     */
    private val pairSubject: com.jakewharton.rxrelay3.BehaviorRelay<AmountInput> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault<AmountInput>(AmountInput.None)
    /**
     * The rate stream's combineLatest only emits once this relay and its three other sources have
     * each produced a value.
     */
    private val rateSubject: com.jakewharton.rxrelay3.BehaviorRelay<Optional<ExchangeFormState>> = optionalRelay(null)
    /**
     * Holds false by default, so each onStart immediately posts refreshingState false when it
     * subscribes.
     */
    private val enabledSubject: com.jakewharton.rxrelay3.BehaviorRelay<Boolean> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(false)
    /**
     * Seeded with Unit so the rate stream's reset input has a value at once; each later accept
     * reruns loadPairs.
     */
    val resetSubject: com.jakewharton.rxrelay3.BehaviorRelay<Unit> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(Unit)

    /** The provider whose terms the screen links to: the one shown for the offers. */
    val promptState = stateProperty<ProviderSelectorDataModel>()
    val screenShown = actionProperty<BuyEvent>()
    val backClicks = actionProperty<Unit>()
    val itemClicks = actionProperty<BuyItemModel>()

    private var quoteSubscription: Disposable? = null
    /**
     * Holds the debounced search subscription, so that onStart can dispose a previous one before
     * building a new one.
     */
    private var pendingAction: Disposable? = null
    private var rateSubscription: Disposable? = null
    /**
     * The repeating refresh timer from loadQuote. It is disposed on a new query, a blank query or
     * any error.
     */
    private var refreshSubscription: Disposable? = null
    /**
     * clear() is used rather than dispose(), so this container stays usable and takes new
     * subscriptions on each onStart.
     */
    private val startDisposables = CompositeDisposable()

    /**
     * The screen's own signals: its data asked for when shown, back, a tapped field opening its
     * choice, confirm opening the providers; the amount typed goes into the form at once. Offers for
     * the form make it confirmable (and clear a shown error) and name the provider whose terms apply.
     */
    override fun onCreate() {
        // switchMap drops a load still in progress when the screen is shown again. A failed load
        // is reported with a retry action and then ends empty, so the outer stream keeps
        // listening.
        disposables.add(screenShown.observe().switchMap { dataSource.loadPairs(false).onErrorResumeNext { error -> handleError(error, ErrorAction.Retry); Observable.empty() } }
            .subscribeOnIoObservable().observeOnMainObservable().subscribe({ formState.post(it) }, { }))
        disposables.add(backClicks.observe().subscribe { router.back() })
        disposables.add(itemClicks.observe().subscribe { actions.post(it.event) })
        disposables.add(feeSignal.observe().subscribe { navigationMessages.accept(ShowProvidersMessage) })
        // Each edit becomes AmountInput.Value, which moves the input past the None filter used in
        // onStart.
        disposables.add(amountField.textChanges().subscribe { pairSubject.accept(AmountInput.Value(it)) })
        // An empty Optional is ignored. The provider is posted only when its state is Loaded and
        // holds a ProviderSelectorDataModel, so any other state leaves the previous promptState in
        // place.
        disposables.add(quoteSubject.observeOnMainObservable().subscribe { quote ->
            val state = quote.value ?: return@subscribe
            ((state.provider as? LoadState.Loaded<*>)?.value as? ProviderSelectorDataModel)?.let { promptState.post(it) }
            if (state.quote is LoadState.Loaded<*>) {
                // The error is reset only while it is visible, so a stream of loaded quotes does
                // not keep posting empty error states.
                if (exchangeState.value?.isVisible == true) exchangeState.post(ExchangeErrorState())
                confirmSignal.accept(Unit)
            }
        })
    }

    override fun onStart() {
        val ratesDisposable = ratesRepository.observe().subscribeOnIoObservable().observeOnMainObservable()
            .subscribe({ quoteSubject.accept(Optional(it)) }, { })
        // This local name shadows the base class's disposables, so every subscription below goes
        // into startDisposables and is cleared on stop.
        val disposables = startDisposables
        disposables.add(ratesDisposable)

        val filteredInputs = pairSubject.filter { it !is AmountInput.None }
        val inputQuotes = filteredInputs.map { quoteMapper.toRequest(it) }
            .flatMap({ dataSource.loadPairs(false) }, Int.MAX_VALUE)
        disposables.add(inputQuotes.observeOnMainObservable().subscribe({ formState.post(it) }, { }))

        pendingAction?.dispose()
        val unit = TimeUnit.MILLISECONDS
        // Debounced amount input, every new value restarts the quote request
        val search = amountField.textChanges().debounce(400L, unit).switchMap { loadQuote(it) }
        val searchDisposable = search.subscribeOnIoObservable().observeOnMainObservable()
            .subscribe({ refreshingState.post(false) }, { })
        pendingAction = searchDisposable
        disposables.add(searchDisposable)

        // A burst of sell signals ends loading only once, 300 ms after the last signal.
        disposables.add(
            sellAmountSignal.observe().debounce(300L, unit).observeOnMainObservable()
                .subscribe { loadingState.post(false) }
        )
        disposables.add(
            buyAmountSignal.observe().observeOnMainObservable()
                .subscribe({ refreshingState.post(true) }, { })
        )

        val feeModes = feeSignal.observe().map { mode }
        // A fee tap posts refreshingState true in INTERNAL mode and false otherwise. The same tap
        // also opens the providers message in onCreate.
        val feeUpdates = feeModes.map { it == ExchangeMode.INTERNAL }
        disposables.add(
            feeUpdates.subscribeOnIoObservable().observeOnMainObservable()
                .subscribe({ refreshingState.post(it) }, { })
        )

        rateSubscription?.dispose()
        val updates = dataSource.updates.hide()
        val rates = dataSource.observeRates()
        val resets = asObservable(resetSubject, resetSubject)
        // The stream waits until all four inputs have emitted. After that, any emission from any
        // of them starts a fresh loadPairs and discards the one in flight, and each result posts
        // loadingState false.
        val rateStream = Observable.combineLatest(rateSubject, updates, rates, resets) { form, _, _, _ -> form }
            .switchMap { dataSource.loadPairs(false) }
        val rateDisposable = rateStream.subscribeOnIoObservable().observeOnMainObservable()
            .subscribe({ loadingState.post(false) }, { })
        rateSubscription = rateDisposable
        disposables.add(rateDisposable)

        disposables.add(
            enabledSubject.subscribeOnIoObservable().observeOnMainObservable()
                .subscribe({ refreshingState.post(it) }, { })
        )

        val fromAssets = dataSource.observeFromAssets()
        val networks = dataSource.observeNetworks()
        val toAssets = dataSource.observeToAssets()
        val limits = dataSource.observeLimits()
        val exchangeRates = dataSource.observeRates()
        val inputs = pairSubject.hide()
        // Items are rebuilt by quoteMapper.toItems whenever any of the seven sources emits, once
        // every source has emitted at least once.
        val items = Observable.combineLatest(
            fromAssets, networks, toAssets, limits, exchangeRates, inputs,
            asObservable(quoteSubject, quoteSubject)
        ) { from, network, to, limit, rate, input, quote ->
            quoteMapper.toItems(from, network, to, limit, rate, input, quote)
        }
        disposables.add(
            items.subscribeOnIoObservable().observeOnMainObservable()
                .subscribe({ itemsState.post(it) }, { })
        )
        disposables.add(confirmSignal.observe().subscribe({ loadingState.post(true) }, { }))
    }

    override fun onStop() {
        startDisposables.clear()
        // Only INTERNAL mode drops cached exchange data when the screen stops.
        if (mode == ExchangeMode.INTERNAL) {
            cache.clear()
        }
    }

    override fun onDestroy() {}

    /**
     * A blank query cancels the refresh timer, resets the error state and emits an idle quote. Any
     * other query restarts the timer, loads pairs and then follows the rates repository. On
     * failure it reports a retry error and ends with an idle quote.
     */
    private fun loadQuote(query: String): Observable<ExchangeQuoteState> {
        val result: Observable<ExchangeQuoteState>
        if (query.isNotBlank()) {
            refreshSubscription?.dispose()
            // Quote expires after a minute
            val refresh = Observable.interval(60000L, TimeUnit.MILLISECONDS).observeOnMainObservable()
                .subscribe({ refreshingState.post(true) }, { })
            refreshSubscription = refresh
            // This goes into the base disposables, not startDisposables, so onStop does not stop
            // the timer; only this method and handleError dispose it.
            disposables.add(refresh)
            result = dataSource.loadPairs(true)
                .flatMap({ ratesRepository.observe() }, Int.MAX_VALUE)
                .onErrorReturn { error ->
                    handleError(error, ErrorAction.Retry)
                    // An idle state for both fields matches what the blank-query branch emits, so
                    // the screen falls back to the same empty quote.
                    ExchangeQuoteState(LoadState.Idle, LoadState.Idle)
                }
        } else {
            refreshSubscription?.dispose()
            exchangeState.post(ExchangeErrorState())
            result = Observable.just(ExchangeQuoteState(LoadState.Idle, LoadState.Idle))
        }
        return result
    }

    /**
     * Stops the refresh timer, then posts a visible error carrying the given action. IOException
     * and any other error each get their own title and message.
     */
    private fun handleError(error: Throwable, action: ErrorAction) {
        refreshSubscription?.dispose()
        if (error is NetworkException) {
            exchangeState.post(
                ExchangeErrorState(true, resources.getString(2131952298), resources.getString(2131952457), action)
            )
        } else {
            val title = resources.getString(2131952417)
            // Only the first character is uppercased, so a message such as "try again" is shown as
            // "Try again".
            val message = resources.getString(2131952435).replaceFirstChar { it.uppercase() }
            exchangeState.post(ExchangeErrorState(true, title, message, action))
        }
    }
}

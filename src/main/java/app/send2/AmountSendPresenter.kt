/*
 * Runs a send-amount screen. It keeps input fields, actions, states and commands, and shares the
 * wallet, address, amount, memo and fee through the relays of `state`. onCreate loads the wallet
 * named by args.walletId, refreshes it and hands it to showWallet. showWallet resets the form when
 * the wallet changes, sets the banner and any warning, and asks once for fee options. onBind wires
 * field text, actions, messages, memo and amount-driven fee estimates into unbindDisposables,
 * while onCreate's subscriptions go into destroyDisposables. Errors and notices gather in the
 * `messages` list, newest first.
 */
package app.send2

import actions.ClearActionHandler
import actions.FeeActionHandler
import alertmessages.AlertResources
import analytics.SendChooseCryptoTracker
import back.BackActionHandler
import app.wallet.domain.WalletController
import balancing.WalletReadyMapper
import balancing.WalletRefreshMapper
import banner.AssetConfig
import banner.Banner
import closing.CloseActionConsumer
import state.LoadState
import app.common.Optional
import destinations.Destination
import dialogs.InfoActionHandler
import dialogs.SendLockMapper
import domain.AccountRepository
import domain.BalanceFormatterHolder
import app.wallet10.FeeEstimator
import fee.GetFeeUseCase
import factory.LazyFactory
import features.FeatureFlags
import app.alerts.Fee
import feemapping.FeeResultHandler
import feemapping.TotalChangeMapper
import feerequest.FeeRequestMapper
import feeupdates.FeeActionConsumer
import feeupdates.FeeUpdateConsumer
import flow.ContinueMapper
import form.InputControl
import form.InputControls
import inputformat.AmountInputFormatter
import inputformat.NoteInputFormatter
import inputformat.TotalInputFormatter
import kotlinx.coroutines.rx3.rxSingle
import mapping.FeeActionMapper
import mapping.RetryErrorConsumer
import model.ErrorState
import model.SendDialog
import model.ValidationState
import navigation.Screens
import network.NoNetworkException
import pm.Action
import presentation.BindingHelper as Actions
import pm.Command
import pm.Commands
import pm.PmRelays
import pm.State
import pm.States
import settings.SettingsStore
import base.BasePresenter
import outlines.RelayObservables
import resources.ResourcesRepository
import retrying.RetryActionMapper
import rx.RxSchedulers
import rxutil.Firsts
import rxutil.Hiding
import selection.SelectWalletMapper
import sendform.AddressInputFormatter
import sendform.HelpActionHandler
import sendform.RetryActionHandler
import sendform.ScanActionHandler
import tracking.TrackerFunction
import app.send.LoaderMapper
import app.send.SendRepositoryHolder
import app.send.SendTransactionBuilder
import transfer.WalletLinker
import send.validation.ResourcesHolder
import send.validation.SendFlowBuilder
import send.validation.ValidationErrorMapper
import wallet.Wallet
import walletactions.AddressActionMapper
import walletactions.ContactsActionConsumer
import walletactions.WalletActionMapper
import walletactions.WalletSelectionConsumer
import walletbinding.WalletBindingConsumer
import walletevents.MessagesMapper
import walletevents.WalletChangeConsumer
import wallets.ImportedWallet
import walletsync.WalletRefreshConsumer
import java.math.BigDecimal
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * onCreate requires args.walletId to be non-null. args.amount, when present, seeds the total
 * field. The other parameters are used as this class names them.
 */
class AmountSendPresenter(
    val args: SendArgs,
    val settings: SendChooseCryptoTracker,
    val accountRepo: AccountRepository,
    val state: SendRepository,
    val router: LoaderMapper,
    val prefs: SendTransactionBuilder,
    val converter: SendFlowBuilder,
    val formatter: GetFeeUseCase,
    val resources: ResourcesRepository,
    val walletLinker: WalletLinker,
    val feeCalculator: SendRepositoryHolder,
    val limitChecker: SettingsStore,
    val balanceSource: WalletController,
    val analytics: AlertResources,
    val featureFlags: FeatureFlags,
    val mapper: ValidationErrorMapper,
    val errorMapper: ErrorMapper,
    val copyHelper: FeeEstimator,
    val timer: LazyFactory,
    val stringsProvider: ResourcesHolder,
    val balanceFormatter: BalanceFormatterHolder,
    val prices: app.repository2.PriceRepository,
    val fiat: app.fiat.FiatCurrencyGateway
) : BasePresenter() {

    /**
     * Each of these handles is disposed before its method starts a new subscription, so only the
     * latest wallet reload, wallet load or fee request can deliver. pendingDisposable is only
     * disposed and cleared in onDestroy.
     */
    var balanceReloadDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    var walletLoadDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    var feeDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    var pendingDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Starts as an empty list and is emptied again whenever showWallet switches to a different
     * wallet.
     */
    val accountSubscription: com.jakewharton.rxrelay3.BehaviorRelay<List<Fee>> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(emptyList<Fee>())
    val feeAction: Action<Any> = Actions.create(this, null)
    val continueAction: Action<Any> = Actions.create(this, null)
    val addressField: InputControl = InputControls.create(this, formatter = AddressInputFormatter(3))
    val amountField: InputControl = InputControls.create(this, formatter = AmountInputFormatter(1))
    /**
     * Starts with args.amount, or an empty text when there is none. The first showWallet keeps it,
     * because its reset runs only when a wallet was already shown.
     */
    val totalField: InputControl = InputControls.create(this, args.amount ?: "", TotalInputFormatter(2))
    val noteField: InputControl = InputControls.create(this, formatter = NoteInputFormatter(3))
    val scanAction: Action<Any> = Actions.create(this, ScanActionHandler(this, 10))
    val addressAction: Action<Any> = Actions.create(this, null)
    val loadState: State<LoadState> = States.create(this)
    val retryAction: Action<Any> = Actions.create(this, null)
    val clearAction: Action<Any> = Actions.create(this, ClearActionHandler(this, 10))
    val backAction: Action<Any> = Actions.create(this, BackActionHandler(this, 6))
    val infoAction: Action<Any> = Actions.create(this, InfoActionHandler(this, 11))
    val walletAction: Action<Any> = Actions.create(this, null)
    val helpAction: Action<Any> = Actions.create(this, HelpActionHandler(this, 11))
    val openWalletAction: Action<Any> = Actions.create(this, null)
    val selectWalletAction: Action<Any> = Actions.create(this, null)
    val closeAction: Action<Any> = Actions.create(this, null)
    val contactsAction: Action<Any> = Actions.create(this, null)
    val eventCommand: Command<Unit> = Commands.create(this)
    val dialogCommand: Command<SendDialog> = Commands.create(this)
    val destinationCommand: Command<Destination> = Commands.create(this)
    val flagCommand: Command<Boolean> = Commands.create(this)
    val textCommand: Command<String> = Commands.create(this)
    val addressValidation: State<ValidationState> = States.create(this)
    val amountValidation: State<ValidationState> = States.create(this)
    val feeValidation: State<ValidationState> = States.create(this)
    val memoValidation: State<ValidationState> = States.create(this)
    val refreshCommand: Command<Unit> = Commands.create(this)
    val bannerCommand: Command<Banner.Content> = Commands.create(this)
    val noConnectionState: State<Boolean> = States.create(this)
    /**
     * Starts false.
     */
    val progressState: State<Boolean> = States.create(this, false)
    val retryConnectionAction: Action<Any> = Actions.create(this, RetryActionHandler(this, 10))
    val sendLocked: Command<Boolean> = Commands.create(this)
    val bannerState: State<Banner> = States.create(this)
    /**
     * showWallet fires this when the wallet is not disabled, and onBind maps it through
     * WalletReadyMapper. A PublishRelay keeps no value, so a signal sent before onBind subscribes
     * is not replayed.
     */
    val walletAvailable: com.jakewharton.rxrelay3.PublishRelay<Unit> = com.jakewharton.rxrelay3.PublishRelay.create<Unit>()
    /**
     * addMessage prepends to this list, so index 0 is the newest message. showWallet and
     * ClearErrorMessageConsumer take messages out again by their ErrorState type.
     */
    val messages: com.jakewharton.rxrelay3.BehaviorRelay<List<ErrorState>> = com.jakewharton.rxrelay3.BehaviorRelay.createDefault(emptyList<ErrorState>())
    /** The shown wallet's coin price in the selected fiat currency, as the confirmation reads it (none until known). */
    val fiatPrice: com.jakewharton.rxrelay3.BehaviorRelay<BigDecimal> = com.jakewharton.rxrelay3.BehaviorRelay.create()
    /** The rate line: one coin's worth in the selected fiat currency. */
    val rateState: State<String> = States.create(this)

    /**
     * Splits errors by type. NoNetworkException, UnknownHostException, ConnectException and their
     * subclasses set noConnectionState to true. Any other error adds a LoadError built from two
     * string resources.
     */
    fun onSendError(error: Throwable) {
        if (error !is NoNetworkException && error !is UnknownHostException && error !is ConnectException) {
            addMessage(ErrorState.LoadError(resources.getString(2131951907), resources.getString(2131951756)))
        } else {
            PmRelays.accept(noConnectionState, true)
        }
    }

    /**
     * Disposes any running reload and then takes the wallet once from the repository relay. The
     * WalletFunctions(this, 0) work runs on io, and its result reaches BalanceReloadConsumer on
     * the UI thread. ClearErrorMessageConsumer calls this after a successful load.
     */
    fun reloadWallets() {
        balanceReloadDisposable?.let { it.dispose() }
        val walletRelay = state.wallet
        val walletObservable = RelayObservables.asObservable(walletRelay, walletRelay)
        val firstWallet = walletObservable.firstOrError()
        val reloadMapper = WalletFunctions(this, 0)
        balanceReloadDisposable = RxSchedulers.observeSingleOnUi(
            RxSchedulers.subscribeSingleOnIo(firstWallet.flatMap(reloadMapper))
        ).subscribe(BalanceReloadConsumer(this), PresenterConsumers(this, 0))
    }

    /**
     * balanceSource.refreshWallet gives a Maybe. If it is empty, neither consumer runs and the
     * chain just completes. onCreate stores its own load in the same handle, so a later call here
     * disposes that load if it has not finished.
     */
    fun loadWallet(wallet: Wallet) {
        walletLoadDisposable?.let { it.dispose() }
        walletLoadDisposable = RxSchedulers.observeMaybeOnUi(
            balanceSource.refreshWallet(wallet).map(RefreshedWalletMapper.INSTANCE)
        ).subscribe(WalletRefreshConsumer(this, 14), WalletRefreshErrorHandler.INSTANCE, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION) as io.reactivex.rxjava3.disposables.Disposable
    }

    /**
     * The order matters. WalletNotice messages and the chosen fee option are cleared before the
     * new wallet is stored, so no subscriber of the wallet relay sees the old option with the new
     * wallet.
     */
    fun showWallet(wallet: Wallet) {
        val messageRelay = messages
        val currentMessages = messageRelay.value
        messageRelay.accept((currentMessages ?: emptyList()).filter { it !is ErrorState.WalletNotice })
        val repository = state
        repository.feeOption.accept(Optional(null))
        val previousWallet = repository.wallet.value
        repository.wallet.accept(wallet)
        // The form is reset only when a wallet was already shown and it is a different one by
        // isSameWallet. For example, a first show keeps a scanned amount, but switching from
        // wallet A to wallet B empties the address, the three fields, the fee list and the amount
        // (back to zero), and sets all four validations to None.
        if (previousWallet != null && !previousWallet.isSameWallet(wallet)) {
            accountSubscription.accept(emptyList())
            repository.address.accept("")
            PmRelays.accept(addressField.text, "")
            PmRelays.accept(amountField.text, "")
            PmRelays.accept(totalField.text, "")
            repository.amount.accept(BigDecimal.ZERO)
            val none = ValidationState.None
            PmRelays.accept(addressValidation, none)
            PmRelays.accept(amountValidation, none)
            PmRelays.accept(feeValidation, none)
            PmRelays.accept(memoValidation, none)
        }
        val bannerResources = stringsProvider.resources
        // Only an ImportedWallet gets a text banner made from two strings. Every other wallet gets
        // a hidden banner.
        val banner = if (wallet is ImportedWallet) {
            Banner(Banner.Content.Text(bannerResources.getString(2131952376), bannerResources.getString(2131952377)))
        } else {
            Banner(Banner.Content.Hidden)
        }
        PmRelays.accept(bannerState, banner)
        // A disabled wallet gets a warning whose text has the wallet's display name formatted in.
        // Such a wallet never fires walletAvailable. An enabled wallet drops earlier WalletWarning
        // messages first and then fires walletAvailable.
        if (limitChecker.isDisabled(wallet)) {
            addMessage(ErrorState.WalletWarning(resources.getString(2131951911).format(wallet.displayName())))
        } else {
            val latestMessages = messageRelay.value
            messageRelay.accept((latestMessages ?: emptyList()).filter { it !is ErrorState.WalletWarning })
            walletAvailable.accept(Unit)
        }
        // The previous fee request is disposed, so a request started for an earlier wallet cannot
        // deliver.
        feeDisposable?.let { it.dispose() }
        // A token's fee is that of its transfer to the address given, so its options are asked once the send has an address.
        val walletFees = repository.walletChanges().filter(WalletFeeSelector.INSTANCE).switchMap { shown ->
            if (shown !is app.wallet.storage.EvmErc20Token) io.reactivex.rxjava3.core.Observable.just(shown)
            else repository.address.filter(org.web3j.crypto.WalletUtils::isValidAddress).take(1).map { shown }
        }
        val feeRequests = walletFees.map(FeeRequestMapper(this, 13))
        val feeResults = feeRequests.flatMapSingle(FeeResultHandler(this, 12))
        val feeObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(FeeUpdateConsumer(this, 10), FeeUpdateErrorHandler.INSTANCE)
        // firstOrError means that only the first fee result reaches FeeUpdateConsumer. Later
        // wallet changes get no new fee options until showWallet runs again. An error, including
        // an end with no result, goes to FeeUpdateErrorHandler.
        feeResults.firstOrError().subscribe(feeObserver)
        // The ConsumerSingleObserver is itself the Disposable, so it is kept as the handle for the
        // next showWallet or for onDestroy to dispose.
        feeDisposable = feeObserver
    }

    override fun onBind() {
        val repository = state
        val walletChanges = repository.walletChanges()
        val changedWallets = walletChanges.map(WalletChangeMapper.INSTANCE)
        val walletRelay = repository.wallet
        // combineLatest emits only after both the mapped wallet changes and the wallet relay have
        // each emitted once. After that, every new value from either side sends a fresh pair to
        // WalletFunctions(this, 1).
        val walletStates = io.reactivex.rxjava3.core.Observable.combineLatest(
            changedWallets,
            RelayObservables.asObservable(walletRelay, walletRelay),
            SendCombiners.PAIR
        )
        val mappedStates = RxSchedulers.observeOnUi(walletStates.map(WalletFunctions(this, 1)))
        val emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        val bindings = unbindDisposables
        bindings.add(mappedStates.subscribe(PresenterConsumers(this, 1), BindStateErrorHandler.INSTANCE, emptyAction))

        // The sendLocked events are mapped and filtered on the caller's thread. Then LockMapper
        // runs on io, and LockConsumer gets the result on the UI thread.
        val lockChanges = sendLocked.events.map(SendLockMapper(this, 13)).filter(LockFilter.INSTANCE)
        bindings.add(
            RxSchedulers.observeOnUi(RxSchedulers.subscribeOnIo(lockChanges.map(LockMapper(this))))
                .subscribe(LockConsumer(this), LockErrorHandler.INSTANCE, emptyAction)
        )

        // The field streams are observed from here on, not from a later io subscription: a text given on bind (a scanned amount) is not lost.
        val addressChanges = PmRelays.observe(addressField.textChanges)
        // Because of switchMapSingle, typing a new address cancels the pending check of the older
        // text, so only the result for the latest text reaches AddressChangeConsumer.
        bindings.add(
            RxSchedulers.observeOnUi(addressChanges.switchMapSingle(AddressChangeMapper(this)))
                .subscribe(AddressChangeConsumer(this), AddressChangeErrorHandler.INSTANCE, emptyAction)
        )

        val amountChanges = PmRelays.observe(amountField.textChanges)
        // As with the address, only the conversion for the latest amount text is delivered. An
        // older pending one is cancelled.
        bindings.add(
            RxSchedulers.observeOnUi(amountChanges.switchMapSingle(AmountChangeMapper(this)))
                .subscribe(AmountChangeConsumer(this), AmountChangeErrorHandler.INSTANCE, emptyAction)
        )

        // The total text is mapped and consumed on the thread that changed it, with no switch of
        // scheduler.
        bindings.add(
            PmRelays.observe(totalField.textChanges).map(TotalChangeMapper(this, 10))
                .subscribe(TotalChangeConsumer(this), TotalChangeErrorHandler.INSTANCE, emptyAction)
        )
        // Two separate consumers follow the same wallet relay on the UI thread. Each gets every
        // wallet, including the one already stored when it subscribes.
        bindings.add(
            RxSchedulers.observeOnUi(repository.wallet)
                .subscribe(WalletChangeConsumer(this, 14), WalletChangeErrorHandler.INSTANCE, emptyAction)
        )
        bindings.add(
            RxSchedulers.observeOnUi(repository.wallet)
                .subscribe(WalletBindingConsumer(this, 10), WalletBindingErrorHandler.INSTANCE, emptyAction)
        )

        val walletActions = PmRelays.observe(walletAction)
        bindings.add(
            RxSchedulers.observeOnUi(walletActions.switchMapSingle(WalletActionMapper(this, 13)))
                .subscribe(WalletActionConsumer(this), WalletActionErrorHandler.INSTANCE, emptyAction)
        )
        // Changes in limitChecker reach SettingsChangeConsumer on the UI thread.
        bindings.add(
            RxSchedulers.observeMaybeOnUi(limitChecker.changes())
                .subscribe(SettingsChangeConsumer(this), SettingsChangeErrorHandler.INSTANCE, emptyAction)
        )

        val feeActions = PmRelays.observe(feeAction)
        val feeActionHandler = FeeActionHandler(this, 7)
        val feeActionMapper = FeeActionMapper(3, this, feeActionHandler)
        // Each fee action passes through FeeActionMapper, which holds the FeeActionHandler. The
        // mapped result is then delivered to FeeActionConsumer on the UI thread.
        bindings.add(
            RxSchedulers.observeOnUi(feeActions.map(feeActionMapper))
                .subscribe(FeeActionConsumer(this, 17), FeeActionErrorHandler.INSTANCE, emptyAction)
        )

        val continueActions = PmRelays.observe(continueAction)
        val trackerFunction = TrackerFunction(settings)
        val continueMapper = ContinueMapper(this, trackerFunction, 2)
        val continued = continueActions.map(continueMapper)
        val refreshMapper = WalletRefreshMapper(balanceSource, 17)
        // A continue tap is first mapped through ContinueMapper, which holds the tracker.
        // WalletRefreshMapper then works on io, and ContinueConsumer gets the result on the UI
        // thread.
        val continueDisposable = RxSchedulers.observeOnUi(RxSchedulers.subscribeOnIo(continued.map(refreshMapper)))
            .subscribe(ContinueConsumer(this), ContinueErrorHandler.INSTANCE, emptyAction)
        // The continue, wallet-ready and message subscriptions go into unbindDisposables like the
        // other bindings here.
        bindings.add(continueDisposable)

        bindings.add(
            RxSchedulers.observeOnUi(PmRelays.observe(closeAction))
                .subscribe(CloseActionConsumer(this, 15), CloseActionErrorHandler.INSTANCE, emptyAction)
        )

        val retries = PmRelays.observe(retryAction)
        val hiddenRetries = Hiding.hide(retries, retries)
        val retryMapper = RetryActionMapper(this, 15)
        // A new retry cancels the pending RetryActionMapper work. Errors go to RetryErrorConsumer
        // instead of a static handler, and the result is delivered with no switch to the UI
        // thread.
        bindings.add(hiddenRetries.switchMapSingle(retryMapper).subscribe(RetryConsumer(this), RetryErrorConsumer(this, 16), emptyAction))

        val availableWallets = walletAvailable.hide()
        val readyMapper = WalletReadyMapper(this, 16)
        // A new walletAvailable signal cancels the readiness check still pending for the previous
        // one. Results are observed on the UI thread, while the subscription itself is made on io.
        bindings.add(
            RxSchedulers.subscribeOnIo(RxSchedulers.observeOnUi(availableWallets.switchMapSingle(readyMapper)))
                .subscribe(WalletReadyConsumer(this), WalletReadyErrorHandler.INSTANCE, emptyAction)
        )

        val messageRelay = messages
        // The messages relay replays its current list on subscribe, so the messages that exist at
        // bind time are mapped and shown at once.
        bindings.add(
            RxSchedulers.subscribeOnIo(
                RxSchedulers.observeOnUi(RelayObservables.asObservable(messageRelay, messageRelay).map(MessagesMapper(this, 16)))
            ).subscribe(MessagesConsumer(this), MessagesErrorHandler.INSTANCE, emptyAction)
        )

        val banners = bannerState.observable()
        // Each banner state is sent on as a one-shot bannerCommand carrying only its content.
        // Errors are only printed.
        bindings.add(
            banners.hide().subscribe(
                io.reactivex.rxjava3.functions.Consumer<Banner> { PmRelays.send(bannerCommand, it.content) },
                io.reactivex.rxjava3.functions.Consumer<Throwable> { it.printStackTrace() },
                emptyAction
            )
        )

        val note = noteField
        val noteChanges = PmRelays.observe(note.textChanges)
        val noteObservable = Hiding.hide(noteChanges, noteChanges)
        val noteTexts = note.text.observable()
        bindings.add(
            noteObservable.startWith(noteTexts.firstOrError()).subscribe(
                io.reactivex.rxjava3.functions.Consumer<String> { text ->
                    val memoRepository = state
                    val memo = memoRepository.memo
                    if (text.isEmpty()) {
                        memo.accept(Optional(null))
                    } else {
                        memo.accept(Optional(text))
                    }
                    PmRelays.accept(memoValidation, ValidationState.None)
                },
                io.reactivex.rxjava3.functions.Consumer<Throwable> { it.printStackTrace() },
                emptyAction
            )
        )

        val amounts = repository.amount
        // For each amount, the next wallet change, the current wallet and the current asset config
        // are each taken once. FeeEstimateZipper turns them into a Single, and merge flattens that
        // inner Single into the estimate.
        val feeEstimates = io.reactivex.rxjava3.functions.Function<BigDecimal, io.reactivex.rxjava3.core.Single<Optional<Fee>>> { decimal ->
            val firstWalletChange = state.walletChanges().firstOrError()
            val currentRepository = state
            val currentWallet = currentRepository.wallet
            val firstWallet = Firsts.first(currentWallet, currentWallet)
            val assetConfig: com.jakewharton.rxrelay3.BehaviorRelay<AssetConfig> = currentRepository.assetConfig
            io.reactivex.rxjava3.core.Single.merge(
                io.reactivex.rxjava3.core.Single.zip(
                    firstWalletChange,
                    firstWallet,
                    Firsts.first(assetConfig, assetConfig),
                    FeeEstimateZipper(this, decimal)
                )
            )
        }
        bindings.add(
            RxSchedulers.observeOnUi(amounts.switchMapSingle(feeEstimates)).subscribe(
                io.reactivex.rxjava3.functions.Consumer<Optional<Fee>> { fee ->
                    val selectedFee = fee.value
                    if (selectedFee != null) {
                        state.selectFee(selectedFee)
                        state.feeAmount.accept(selectedFee.amount())
                    }
                },
                io.reactivex.rxjava3.functions.Consumer<Throwable> { it.printStackTrace() },
                emptyAction
            )
        )
    }

    override fun onCreate() {
        // A null walletId throws at once. If the refreshed Optional is empty, the !! throws inside
        // the chain, so the error handler reports it and showWallet is not called.
        val walletLoading = RxSchedulers.observeMaybeOnUi(
            rxSingle { accountRepo.getWallet(requireNotNull(args.walletId)) }
                .toMaybe()
                .flatMap { balanceSource.refreshWallet(it) }
                .map(io.reactivex.rxjava3.functions.Function<Optional<Wallet>, Wallet> { it.value!! })
        )
        val emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        walletLoadDisposable = walletLoading.subscribe(
            io.reactivex.rxjava3.functions.Consumer<Wallet> { showWallet(it) },
            io.reactivex.rxjava3.functions.Consumer<Throwable> { onSendError(it) },
            emptyAction
        ) as io.reactivex.rxjava3.disposables.Disposable

        val selections = PmRelays.observe(selectWalletAction)
        // Wallet selections are mapped and consumed on the caller's thread. The subscription lives
        // in destroyDisposables, so it outlasts unbinding.
        val selectionDisposable = selections.map(SelectWalletMapper(this, 18))
            .subscribe(WalletSelectionConsumer(this, 11), SelectWalletErrorHandler.INSTANCE, emptyAction)
        val disposables = destroyDisposables
        disposables.add(selectionDisposable)
        // The price is the stored one in the selected currency, else the wallet's own; the rate line shows it, and a new
        // one prices the coin amount shown again (a scanned amount may come before it).
        val walletPrices = io.reactivex.rxjava3.core.Observable.combineLatest(state.wallet, prices.getPending().toObservable(), SendCombiners.PAIR)
            .map { (wallet, stored) -> (stored as Map<*, *>)[(wallet as Wallet).walletId()] as? BigDecimal ?: wallet.fiatPrice }
        val printError = io.reactivex.rxjava3.functions.Consumer<Throwable> { it.printStackTrace() }
        // distinctUntilChanged stops an equal price from repricing twice. A new price is published
        // to fiatPrice, and a non-empty amount text is converted again at once through
        // AmountChangeMapper, whose fiatText replaces the total field.
        disposables.add(RxSchedulers.observeOnUi(walletPrices.distinctUntilChanged()).subscribe(io.reactivex.rxjava3.functions.Consumer { price ->
            fiatPrice.accept(price)
            amountField.text.value?.takeIf { it.isNotEmpty() }?.let { PmRelays.accept(totalField.text, AmountChangeMapper(this).apply(it).blockingGet().fiatText) }
        }, printError, emptyAction))
        // The line is rebuilt when the price or the selected fiat currency changes, as "1 <ticker>
        // = <symbol><price>", with the price formatted by AmountFormatter.formatFiat. The ticker
        // is read from state.currentWallet() at that moment, not taken from the pair.
        val rates = io.reactivex.rxjava3.core.Observable.combineLatest(fiatPrice, fiat.observeFiatCurrency().toObservable(), SendCombiners.PAIR)
            .map { (price, selected) -> "1 ${state.currentWallet().ticker()} = ${(selected as currency.FiatCurrency).symbol}${format.AmountFormatter.formatFiat(price as BigDecimal, true, 2)}" }
        disposables.add(RxSchedulers.observeOnUi(rates).subscribe(io.reactivex.rxjava3.functions.Consumer { PmRelays.accept(rateState, it) }, printError, emptyAction))
        disposables.add(
            RxSchedulers.observeOnUi(PmRelays.observe(openWalletAction))
                .subscribe(OpenWalletActionConsumer(this), OpenWalletErrorHandler.INSTANCE, emptyAction)
        )
        val addressActions = PmRelays.observe(addressAction)
        disposables.add(
            RxSchedulers.observeOnUi(Hiding.hide(addressActions, addressActions).map(AddressActionMapper(this, 13)))
                .subscribe(AddressActionConsumer(this), AddressActionErrorHandler.INSTANCE, emptyAction)
        )
        disposables.add(
            PmRelays.observe(contactsAction)
                .subscribe(ContactsActionConsumer(this, 18), ContactsActionErrorHandler.INSTANCE, emptyAction)
        )
    }

    /**
     * Disposes the reload, load, fee and pending subscriptions. Only walletLoadDisposable and
     * pendingDisposable are set back to null.
     */
    override fun onDestroy() {
        walletLoadDisposable?.dispose()
        balanceReloadDisposable?.let { it.dispose() }
        walletLoadDisposable = null
        feeDisposable?.let { it.dispose() }
        pendingDisposable?.dispose()
        pendingDisposable = null
    }

    fun addMessage(message: ErrorState) {
        val newMessages: Collection<ErrorState> = listOf(message)
        val currentMessages = messages.value
        // Prepends without removing duplicates. For example, with the current list [A], adding B
        // gives [B, A], and adding A again gives [A, B, A].
        messages.accept(newMessages + (currentMessages ?: emptyList()))
    }

    // Resets the validation states and opens the screen of the current wallet.
    class WalletInfoConsumer(val presenter: AmountSendPresenter) : io.reactivex.rxjava3.functions.Consumer<Unit> {
        override fun accept(value: Unit) {
            val none = ValidationState.None
            PmRelays.accept(presenter.addressValidation, none)
            PmRelays.accept(presenter.amountValidation, none)
            PmRelays.accept(presenter.feeValidation, none)
            PmRelays.accept(presenter.memoValidation, none)
            val repository = presenter.state
            // The repository must already hold a wallet, or requireNotNull throws here before any
            // navigation.
            val firstWallet = requireNotNull(repository.wallet.value)
            val address = firstWallet.address()
            val secondWallet = requireNotNull(repository.wallet.value)
            val ticker = secondWallet.ticker()
            PmRelays.send(presenter.navigationCommand, Screens.WalletInfo(ticker, address))
        }
    }

    class FeeSelectedConsumer(val presenter: AmountSendPresenter) : io.reactivex.rxjava3.functions.Consumer<Fee> {
        /**
         * Does what the onBind estimate path does, and also resets fee validation. The amount is
         * published before the fee is selected.
         */
        override fun accept(value: Fee) {
            PmRelays.accept(presenter.feeValidation, ValidationState.None)
            val repository = presenter.state
            repository.feeAmount.accept(value.amount())
            repository.selectFee(value)
        }
    }

    class WalletFeeRequestFunction(val presenter: AmountSendPresenter) : io.reactivex.rxjava3.functions.Function<Unit, Any> {
        /**
         * Returns the Single of the current wallet mapped by WalletFeeMapper, typed as Any. The
         * value passed in is ignored.
         */
        override fun apply(value: Unit): Any {
            val walletRelay = presenter.state.wallet
            val firstWallet = Firsts.first(walletRelay, walletRelay)
            return firstWallet.map(WalletFeeMapper(presenter))
        }
    }

    class ResetSendLockConsumer(val presenter: AmountSendPresenter) : io.reactivex.rxjava3.functions.Consumer<Unit> {
        override fun accept(value: Unit) {
            // Sends false on the sendLocked command, whatever value came in.
            PmRelays.send(presenter.sendLocked, false)
        }
    }

    class SendLockConsumer(val presenter: AmountSendPresenter) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
        override fun accept(value: Boolean) {
            // Passes the received lock value on to the sendLocked command unchanged.
            PmRelays.send(presenter.sendLocked, value)
        }
    }

    // On a successful load, drops the load errors and reloads the wallet data.
    class ClearErrorMessageConsumer(val presenter: AmountSendPresenter) : io.reactivex.rxjava3.functions.Consumer<LoadState> {
        override fun accept(value: LoadState) {
            // Only a Success status acts. Every other status leaves the messages alone and starts
            // no reload.
            if (value.status is LoadState.Status.Success) {
                val messageRelay = presenter.messages
                val currentMessages = messageRelay.value
                messageRelay.accept((currentMessages ?: emptyList()).filter { it !is ErrorState.LoadError })
                presenter.reloadWallets()
            }
        }
    }
}

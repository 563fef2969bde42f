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
import common.LoadState
import common.Optional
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
import pm.Actions
import pm.Command
import pm.Commands
import pm.PmRelays
import pm.State
import pm.States
import settings.SettingsStore
import presentation.BasePresenter
import relays.RelayObservables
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
import app.rx.handlers.ChangellyProcessor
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

class AmountSendPresenter(
    val args: SendArgs,
    val settings: SendChooseCryptoTracker,
    val accountRepo: AccountRepository,
    val state: SendRepository,
    val router: ChangellyProcessor,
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
    val balanceFormatter: BalanceFormatterHolder
) : BasePresenter() {

    /**
     * Each handle keeps the latest subscription for its task, so the next call can dispose it
     * before starting again.
     */
    var balanceReloadDisposable: nn.f_2? = null
    var walletLoadDisposable: wn.c_2? = null
    var feeDisposable: nn.j_2? = null
    var pendingDisposable: nn.e_2? = null

    val accountSubscription: j7.a_2<List<Fee>> = j7.a_2.J(emptyList<Fee>())
    val feeAction: Action<Any> = Actions.create(this, null)
    val continueAction: Action<Any> = Actions.create(this, null)
    val addressField: InputControl = InputControls.create(this, formatter = AddressInputFormatter(3))
    val amountField: InputControl = InputControls.create(this, formatter = AmountInputFormatter(1))
    /**
     * The total starts from the amount passed in args, or empty when none was given.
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
     * Progress starts hidden.
     */
    val progressState: State<Boolean> = States.create(this, false)
    val retryConnectionAction: Action<Any> = Actions.create(this, RetryActionHandler(this, 10))
    val sendLocked: Command<Boolean> = Commands.create(this)
    val bannerState: State<Banner> = States.create(this)
    val walletAvailable: j7.b_2<Unit> = j7.b_2<Unit>()
    val messages: j7.a_2<List<ErrorState>> = j7.a_2.J(emptyList<ErrorState>())

    fun onSendError(error: Throwable) {
        // Network-type failures only raise the no-connection state. Every other error is added as
        // a load error message at the top of the list.
        if (error !is NoNetworkException && error !is UnknownHostException && error !is ConnectException) {
            addMessage(ErrorState.LoadError(resources.getString(2131951907), resources.getString(2131951756)))
        } else {
            PmRelays.accept(noConnectionState, true)
        }
    }

    fun reloadWallets() {
        // Any reload still running is disposed first, so only the latest reload reaches
        // BalanceReloadConsumer. Only the first wallet value from the relay is used.
        balanceReloadDisposable?.let { kn.b_2.a(it) }
        val walletRelay = state.wallet
        val walletObservable = RelayObservables.asObservable(walletRelay, walletRelay)
        val firstWallet = sn.n_2(walletObservable)
        val reloadMapper = WalletFunctions(this, 0)
        balanceReloadDisposable = RxSchedulers.observeSingleOnUi(
            RxSchedulers.subscribeSingleOnIo(tn.k_2(firstWallet, reloadMapper))
        ).m(BalanceReloadConsumer(this), PresenterConsumers(this, 0))
    }

    fun loadWallet(wallet: Wallet) {
        // A previous load still running is disposed first, so two refresh results cannot race into
        // WalletRefreshConsumer.
        walletLoadDisposable?.let { xn.g_2.a(it) }
        walletLoadDisposable = RxSchedulers.observeMaybeOnUi(
            balanceSource.refreshWallet(wallet).o(RefreshedWalletMapper.INSTANCE)
        ).q(WalletRefreshConsumer(this, 14), WalletRefreshErrorHandler.INSTANCE, ln.a_2.c) as wn.c_2
    }

    fun showWallet(wallet: Wallet) {
        val messageRelay = messages
        val currentMessages = messageRelay.e.get()
        // Wallet notices belong to the previous wallet, so they are dropped before the new one is
        // shown.
        messageRelay.accept((currentMessages ?: emptyList()).filter { it !is ErrorState.WalletNotice })
        val repository = state
        // The fee option is cleared before the new wallet is stored, so observers of the wallet
        // change never pair it with a fee option from the previous wallet.
        repository.feeOption.accept(Optional(null))
        val previousWallet = repository.wallet.e.get()
        repository.wallet.accept(wallet)
        // The previous wallet is read before the new one is stored, so this compares old with new.
        // Inputs and validation are wiped only on a real switch to another wallet. When no wallet
        // was set before, nothing is cleared, so the total prefilled from args.amount survives the
        // first load.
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
        // Only imported wallets get a text banner. All other wallets send the hidden banner, which
        // replaces any banner left from an earlier wallet.
        val banner = if (wallet is ImportedWallet) {
            Banner(Banner.Content.Text(bannerResources.getString(2131952376), bannerResources.getString(2131952377)))
        } else {
            Banner(Banner.Content.Hidden)
        }
        PmRelays.accept(bannerState, banner)
        // A disabled wallet gets a warning naming it, and walletAvailable is not signalled.
        // Otherwise old warnings are removed and walletAvailable fires, which drives the
        // WalletReadyMapper chain set up in onBind.
        if (limitChecker.isDisabled(wallet)) {
            addMessage(ErrorState.WalletWarning(resources.getString(2131951911).format(wallet.displayName())))
        } else {
            val latestMessages = messageRelay.e.get()
            messageRelay.accept((latestMessages ?: emptyList()).filter { it !is ErrorState.WalletWarning })
            walletAvailable.accept(Unit)
        }
        // The fee subscription is rebuilt for every shown wallet. The old one is disposed first,
        // so fee results from a previous wallet cannot reach FeeUpdateConsumer.
        feeDisposable?.let { kn.b_2.a(it) }
        val walletFees = repository.walletChanges().p(WalletFeeSelector.INSTANCE)
        val feeRequests = sn.v_2(walletFees, FeeRequestMapper(this, 13))
        val feeResults: io.reactivex.rxjava3.core.o_2<*> = sn.h_2(feeRequests, FeeResultHandler(this, 12))
        val feeObserver = nn.j_2(FeeUpdateConsumer(this, 10), FeeUpdateErrorHandler.INSTANCE)
        feeResults.a(feeObserver)
        feeDisposable = feeObserver
    }

    override fun onBind() {
        val repository = state
        val walletChanges = repository.walletChanges()
        val changedWallets = sn.g_2(walletChanges, WalletChangeMapper.INSTANCE)
        val walletRelay = repository.wallet
        // Each wallet change is paired with the relay's current wallet, and WalletFunctions then
        // maps the pair.
        val walletStates = io.reactivex.rxjava3.core.o_2.d(
            changedWallets,
            RelayObservables.asObservable(walletRelay, walletRelay),
            SendCombiners.PAIR
        )
        val mappedStates = RxSchedulers.observeOnUi(sn.v_2(walletStates, WalletFunctions(this, 1)))
        val emptyAction = ln.a_2.c
        val bindings = unbindDisposables
        bindings.c(mappedStates.z(PresenterConsumers(this, 1), BindStateErrorHandler.INSTANCE, emptyAction))

        val lockChanges = sn.v_2(sendLocked.events, SendLockMapper(this, 13)).p(LockFilter.INSTANCE)
        bindings.c(
            RxSchedulers.observeOnUi(RxSchedulers.subscribeOnIo(sn.v_2(lockChanges, LockMapper(this))))
                .z(LockConsumer(this), LockErrorHandler.INSTANCE, emptyAction)
        )

        val addressChanges = PmRelays.observe(addressField.textChanges)
        bindings.c(
            RxSchedulers.observeOnUi(RxSchedulers.subscribeOnIo(rn.f_2(addressChanges, AddressChangeMapper(this))))
                .z(AddressChangeConsumer(this), AddressChangeErrorHandler.INSTANCE, emptyAction)
        )

        val amountChanges = PmRelays.observe(amountField.textChanges)
        bindings.c(
            RxSchedulers.observeOnUi(RxSchedulers.subscribeOnIo(rn.f_2(amountChanges, AmountChangeMapper(this))))
                .z(AmountChangeConsumer(this), AmountChangeErrorHandler.INSTANCE, emptyAction)
        )

        bindings.c(
            PmRelays.observe(totalField.textChanges).u(TotalChangeMapper(this, 10))
                .z(TotalChangeConsumer(this), TotalChangeErrorHandler.INSTANCE, emptyAction)
        )
        bindings.c(
            RxSchedulers.observeOnUi(repository.wallet)
                .z(WalletChangeConsumer(this, 14), WalletChangeErrorHandler.INSTANCE, emptyAction)
        )
        bindings.c(
            RxSchedulers.observeOnUi(repository.wallet)
                .z(WalletBindingConsumer(this, 10), WalletBindingErrorHandler.INSTANCE, emptyAction)
        )

        val walletActions = PmRelays.observe(walletAction)
        bindings.c(
            RxSchedulers.observeOnUi(rn.f_2(walletActions, WalletActionMapper(this, 13)))
                .z(WalletActionConsumer(this), WalletActionErrorHandler.INSTANCE, emptyAction)
        )
        bindings.c(
            RxSchedulers.observeMaybeOnUi(limitChecker.changes())
                .q(SettingsChangeConsumer(this), SettingsChangeErrorHandler.INSTANCE, emptyAction)
        )

        val feeActions = PmRelays.observe(feeAction)
        val feeActionHandler = FeeActionHandler(this, 7)
        val feeActionMapper = FeeActionMapper(3, this, feeActionHandler)
        bindings.c(
            RxSchedulers.observeOnUi(sn.v_2(feeActions, feeActionMapper))
                .z(FeeActionConsumer(this, 17), FeeActionErrorHandler.INSTANCE, emptyAction)
        )

        val continueActions = PmRelays.observe(continueAction)
        val trackerFunction = TrackerFunction(settings)
        val continueMapper = ContinueMapper(this, trackerFunction, 2)
        val continued = sn.v_2(continueActions, continueMapper)
        val refreshMapper = WalletRefreshMapper(balanceSource, 17)
        val continueDisposable = RxSchedulers.observeOnUi(RxSchedulers.subscribeOnIo(sn.v_2(continued, refreshMapper)))
            .z(ContinueConsumer(this), ContinueErrorHandler.INSTANCE, emptyAction)
        // The continue, wallet-ready and message subscriptions go into destroyDisposables rather
        // than unbindDisposables like the other bindings here.
        val disposables = destroyDisposables
        disposables.c(continueDisposable)

        bindings.c(
            RxSchedulers.observeOnUi(PmRelays.observe(closeAction))
                .z(CloseActionConsumer(this, 15), CloseActionErrorHandler.INSTANCE, emptyAction)
        )

        val retries = PmRelays.observe(retryAction)
        val hiddenRetries = Hiding.hide(retries, retries)
        val retryMapper = RetryActionMapper(this, 15)
        bindings.c(rn.f_2(hiddenRetries, retryMapper).z(RetryConsumer(this), RetryErrorConsumer(this, 16), emptyAction))

        val availableWallets = sn.A_2(walletAvailable)
        val readyMapper = WalletReadyMapper(this, 16)
        disposables.c(
            RxSchedulers.subscribeOnIo(RxSchedulers.observeOnUi(rn.f_2(availableWallets, readyMapper)))
                .z(WalletReadyConsumer(this), WalletReadyErrorHandler.INSTANCE, emptyAction)
        )

        val messageRelay = messages
        disposables.c(
            RxSchedulers.subscribeOnIo(
                RxSchedulers.observeOnUi(RelayObservables.asObservable(messageRelay, messageRelay).u(MessagesMapper(this, 16)))
            ).z(MessagesConsumer(this), MessagesErrorHandler.INSTANCE, emptyAction)
        )

        val banners = bannerState.observable()
        bindings.c(
            sn.A_2(banners).z(
                jn.e_2<Banner> { PmRelays.send(bannerCommand, it.content) },
                jn.e_2<Throwable> { it.printStackTrace() },
                emptyAction
            )
        )

        val note = noteField
        val noteChanges = PmRelays.observe(note.textChanges)
        val noteObservable = Hiding.hide(noteChanges, noteChanges)
        val noteTexts = note.text.observable()
        bindings.c(
            noteObservable.y(sn.n_2(noteTexts)).z(
                jn.e_2<String> { text ->
                    val memoRepository = state
                    val memo = memoRepository.memo
                    // An empty note is stored as an absent memo, not as an empty string. Any edit
                    // resets the memo validation.
                    if (text.isEmpty()) {
                        memo.accept(Optional(null))
                    } else {
                        memo.accept(Optional(text))
                    }
                    PmRelays.accept(memoValidation, ValidationState.None)
                },
                jn.e_2<Throwable> { it.printStackTrace() },
                emptyAction
            )
        )

        val amounts = repository.amount
        // Each new amount re-reads the first wallet change, the current wallet and the current
        // asset config, and zips them with that amount. The estimate always uses the latest values
        // of all three.
        val feeEstimates = jn.l_2<BigDecimal, Any> { decimal ->
            val firstWalletChange = sn.n_2(state.walletChanges())
            val currentRepository = state
            val currentWallet = currentRepository.wallet
            val firstWallet = Firsts.first(currentWallet, currentWallet)
            val assetConfig: j7.a_2<AssetConfig> = currentRepository.assetConfig
            io.reactivex.rxjava3.core.v_2.j(
                io.reactivex.rxjava3.core.v_2.y(
                    firstWalletChange,
                    firstWallet,
                    Firsts.first(assetConfig, assetConfig),
                    FeeEstimateZipper(this, decimal)
                )
            )
        }
        bindings.c(
            RxSchedulers.observeOnUi(sn.v_2(amounts, feeEstimates)).z(
                jn.e_2<Optional<Fee>> { fee ->
                    val selectedFee = fee.value
                    // An empty estimate leaves the current fee selection and fee amount unchanged.
                    if (selectedFee != null) {
                        state.selectFee(selectedFee)
                        state.feeAmount.accept(selectedFee.amount())
                    }
                },
                jn.e_2<Throwable> { it.printStackTrace() },
                emptyAction
            )
        )
    }

    override fun onCreate() {
        // A null walletId throws at once. If the refreshed Optional is empty, the !! throws inside
        // the chain, so the error handler prints the trace and showWallet is not called.
        val walletLoading = RxSchedulers.observeMaybeOnUi(
            rxSingle { accountRepo.getWallet(requireNotNull(args.walletId)) }
                .q()
                .k(jn.l_2<Wallet, Any> { balanceSource.refreshWallet(it) })
                .o(jn.l_2<Optional<Wallet>, Wallet> { it.value!! })
        )
        val emptyAction = ln.a_2.c
        walletLoadDisposable = walletLoading.q(
            jn.e_2<Wallet> { showWallet(it) },
            jn.e_2<Throwable> { it.printStackTrace() },
            emptyAction
        ) as wn.c_2

        val selections = PmRelays.observe(selectWalletAction)
        val selectionDisposable = sn.v_2(selections, SelectWalletMapper(this, 18))
            .z(WalletSelectionConsumer(this, 11), SelectWalletErrorHandler.INSTANCE, emptyAction)
        val disposables = destroyDisposables
        disposables.c(selectionDisposable)
        disposables.c(
            RxSchedulers.observeOnUi(PmRelays.observe(openWalletAction))
                .z(OpenWalletActionConsumer(this), OpenWalletErrorHandler.INSTANCE, emptyAction)
        )
        val addressActions = PmRelays.observe(addressAction)
        disposables.c(
            RxSchedulers.observeOnUi(Hiding.hide(addressActions, addressActions).u(AddressActionMapper(this, 13)))
                .z(AddressActionConsumer(this), AddressActionErrorHandler.INSTANCE, emptyAction)
        )
        disposables.c(
            PmRelays.observe(contactsAction)
                .z(ContactsActionConsumer(this, 18), ContactsActionErrorHandler.INSTANCE, emptyAction)
        )
    }

    override fun onDestroy() {
        // All four handles are disposed here, so no wallet, fee or balance result arrives after
        // destroy.
        walletLoadDisposable?.dispose()
        balanceReloadDisposable?.let { kn.b_2.a(it) }
        walletLoadDisposable = null
        feeDisposable?.let { kn.b_2.a(it) }
        pendingDisposable?.dispose()
        pendingDisposable = null
    }

    fun addMessage(message: ErrorState) {
        val newMessages: Collection<ErrorState> = listOf(message)
        val currentMessages = messages.e.get()
        // The new message is placed in front, so the list runs newest first. A missing current
        // list counts as empty.
        messages.accept(newMessages + (currentMessages ?: emptyList()))
    }

    // Resets the validation states and opens the screen of the current wallet.
    class WalletInfoConsumer(val presenter: AmountSendPresenter) : jn.e_2<Unit> {
        override fun accept(value: Unit) {
            val none = ValidationState.None
            PmRelays.accept(presenter.addressValidation, none)
            PmRelays.accept(presenter.amountValidation, none)
            PmRelays.accept(presenter.feeValidation, none)
            PmRelays.accept(presenter.memoValidation, none)
            val repository = presenter.state
            // Both reads require a wallet to be set. With an empty wallet relay this throws
            // instead of navigating.
            val firstWallet = requireNotNull(repository.wallet.e.get())
            val address = firstWallet.address()
            val secondWallet = requireNotNull(repository.wallet.e.get())
            val ticker = secondWallet.ticker()
            PmRelays.send(presenter.navigationCommand, Screens.WalletInfo(ticker, address))
        }
    }

    class FeeSelectedConsumer(val presenter: AmountSendPresenter) : jn.e_2<Fee> {
        override fun accept(value: Fee) {
            // A manually chosen fee clears the fee error. It stores the amount before selecting
            // the fee, the reverse of the order used for estimated fees in onBind.
            PmRelays.accept(presenter.feeValidation, ValidationState.None)
            val repository = presenter.state
            repository.feeAmount.accept(value.amount())
            repository.selectFee(value)
        }
    }

    class WalletFeeRequestFunction(val presenter: AmountSendPresenter) : jn.l_2<Unit, Any> {
        override fun apply_2(value: Unit): Any {
            val walletRelay = presenter.state.wallet
            // The fee request uses only the first wallet value from the relay, not later changes.
            val firstWallet = Firsts.first(walletRelay, walletRelay)
            return tn.i_2(firstWallet, WalletFeeMapper(presenter))
        }
    }

    class ResetSendLockConsumer(val presenter: AmountSendPresenter) : jn.e_2<Unit> {
        override fun accept(value: Unit) {
            // Unlocks sending whatever the current lock state is.
            PmRelays.send(presenter.sendLocked, false)
        }
    }

    class SendLockConsumer(val presenter: AmountSendPresenter) : jn.e_2<Boolean> {
        override fun accept(value: Boolean) {
            PmRelays.send(presenter.sendLocked, value)
        }
    }

    // On a successful load, drops the load errors and reloads the wallet data.
    class ClearErrorMessageConsumer(val presenter: AmountSendPresenter) : jn.e_2<LoadState> {
        override fun accept(value: LoadState) {
            // Any status other than Success is ignored, so errors stay on screen while loading or
            // failing.
            if (value.status is LoadState.Status.Success) {
                val messageRelay = presenter.messages
                val currentMessages = messageRelay.e.get()
                messageRelay.accept((currentMessages ?: emptyList()).filter { it !is ErrorState.LoadError })
                presenter.reloadWallets()
            }
        }
    }
}

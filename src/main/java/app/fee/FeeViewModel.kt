/*
 * Abstract presenter behind fee selection. It exposes property and event streams to the screen,
 * and combines balance, the selected fee and the fee options into screen state. It also checks
 * custom fees for empty fields and tracks whether the balance covers the payment. bindStreams and
 * bindEvents attach the subscriptions, keeping them in disposables and viewModelScope so they are
 * released with the presenter. updateBalanceState and validateCustomFee write balanceInsufficient
 * and errorSubject. onFeeChanged reads both flags, so a fee reaches the subclass's onFeeSelected
 * only after those checks have let it through.
 */
package app.fee

import app.transfer.ActionMapper
import app.alerts.Fee
import app.analytics.AnalyticsTracker
import resources.ResourcesRepository
import app.handlers.FeeStateHandler
import app.handlers.FeeSwitchMapper
import app.inputs.FeeInputHandler
import app.money.FeeTotal
import app.money.Money
import app.options.FeeOptionHandler
import app.outcome.FeeData
import app.outcome.Outcome
import base.BasePresenter
import app.responses.ResponseHandler
import app.send.SendTransactionBuilder
import app.send2.SendRepository
import app.units.FeeUnit
import wallet.Wallet
import app.wallet.fees.WalletWithFee
import app.wallet.storage.EvmErc20Token
import app.wallet.token.TokenWallet
import app.wallet10.FeeEstimator
import ext.observeOnMain
import ext.observeOnMainFlowable
import ext.observeOnMainSingle
import ext.subscribeOnIo
import ext.subscribeOnIoFlowable
import ext.subscribeOnIoSingle
import func.ThrowingConsumer
import func.ThrowingFunction
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Presenter
import pm.ReplayStream
import relay.ValueRelay
import app.rx.functions.RxConsumers
import rx.observable.ObservableMapSingle
import rx.observable.ObservableSingle
import rx.observers.ConsumerDisposable
import rx.single.SingleFlatMapping
import sources.observableOf
import streams.singleOf
import java.math.BigDecimal
import we.WalletManager

abstract class FeeViewModel(
    val walletManager: WalletManager,
    val resourceProvider: ResourcesRepository,
    val analyticsTracker: AnalyticsTracker,
    val feeProvider: SendTransactionBuilder,
    val repository: SendRepository,
    val appConfig: FeeEstimator
) : BasePresenter() {

    /**
     * Unit-valued trigger: each value starts a fee lookup in observeFeeSelection.
     */
    val walletFlow = BindingHelper.property<Unit>(this, null)
    val amountFlow = BindingHelper.property(this, FeeActionHandler(this, 0))
    val feeSubject = EventFlowFactory.create<Fee>(this)
    val maxFlow = BindingHelper.property(this, FeeSelectHandler(this, 0))
    val minFlow = BindingHelper.property(this, FeeInputHandler(this, 1))
    val customFeeFlow = BindingHelper.property(this, FeeOptionHandler(this, 2))
    val feeOptionsSubject = EventFlowFactory.create<List<FeeData>>(this)
    val loadingSubject = EventFlowFactory.create<Boolean>(this)
    /**
     * Replays the latest Outcome; onFeeChanged forwards a fee only while this holds Idle or
     * Detailed.
     */
    val errorSubject = ReplayStream.create<Outcome>(this)
    /**
     * Starts true, so proceeding is enabled until something sets it otherwise.
     */
    val proceedEnabled = ReplayStream.create(this, true)
    /**
     * Starts false and is rewritten by updateBalanceState on every combined fee.
     */
    val balanceInsufficient = ReplayStream.create(this, false)
    /**
     * Holds the current fee; the combined stream and WalletFeeMapper both read it.
     */
    val feeRelay = ValueRelay<Fee>()
    /**
     * Defaults to true; each value is mapped by FeeSwitchMapper in bindEvents.
     */
    val feeEnabledRelay = ValueRelay.withDefault(true)

    /**
     * Subclass hook, called from onFeeChanged only when no balance or error state blocks the fee.
     */
    abstract val onFeeSelected: (Fee) -> Unit

    final override fun bindStreams() {
        val strategy = BackpressureStrategy.LATEST
        // combineLatest emits nothing until balance, the fee relay and the fee options have each
        // produced a value. With LATEST backpressure, only the newest unconsumed value is kept.
        val combined = Flowable.combineLatest(
            repository.balanceSource().toFlowable(strategy),
            feeRelay.toFlowable(strategy),
            loadFeeOptions().toFlowable(),
            LoaderFunction(this)
        )
        // Work runs on the IO scheduler and results arrive on the main thread. The subscription
        // lives in disposables until the presenter clears them.
        disposables.add(
            combined
                .subscribeOnIoFlowable()
                .observeOnMainFlowable()
                .subscribe(
                    FeeStateHandler(this, 7),
                    ErrorMapper,
                    RxConsumers.EMPTY_ACTION
                )
        )
    }

    final override fun bindEvents() {
        viewModelScope.add(
            ObservableSingle(repository.estimateSource().filter(NonNullResultFilter))
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe(ResponseHandler(this, 6), ThrowableLogger)
        )

        val walletObserver = ConsumerDisposable(
            object : ThrowingConsumer<Wallet> {
                override fun accept(wallet: Wallet) {
                    // Signals loading for token wallets and not for coin wallets.
                    Presenter.send(loadingSubject, wallet is TokenWallet)
                }
            },
            FeeBalanceErrorLogger
        )
        // The observer itself is the disposable, so adding it to viewModelScope after subscribing
        // lets the scope dispose the subscription.
        repository.balanceSource().subscribeOnIo().observeOnMain().subscribe(walletObserver)
        viewModelScope.add(walletObserver)

        observeFeeSelection()

        val toggleObserver = ConsumerDisposable(
            ActionMapper(this, 4),
            FeeErrorLogger
        )
        feeEnabledRelay.map(FeeSwitchMapper(this, 2)).subscribeOnIo().observeOnMain().subscribe(toggleObserver)
        viewModelScope.add(toggleObserver)
    }

    /**
     * zip waits for balance, fee and config, and FeeEstimateLoader turns them into a Single. merge
     * then flattens that nested Single into its result.
     */
    open fun loadWalletBalance(fee: Fee) = Single.merge(
        Single.zip(
            ObservableSingle(repository.balanceSource()),
            ObservableSingle(repository.feeSource()),
            ObservableSingle(observableOf(repository.configRelay, repository.configRelay)),
            FeeEstimateLoader(this, fee)
        )
    )

    /**
     * Same nesting as loadWalletBalance: FeeOptionsLoader yields a Single, which merge flattens
     * into the fee option result.
     */
    open fun loadFeeOptions() = Single.merge(
        Single.zip(
            ObservableSingle(repository.balanceSource()),
            singleOf(repository.feeOptionsRelay, repository.feeOptionsRelay),
            ObservableSingle(repository.feeSource()),
            FeeOptionsLoader(this)
        )
    )

    /**
     * Only CUSTOM-unit fees are checked; each variant writes Empty when any field it relies on
     * equals NOT_SET (an EVM chain's custom entry, while no fee is typed, holds no gas price).
     */
    fun validateCustomFee(fee: Fee) {
        // Only Empty is ever written here; a fee with every field set leaves errorSubject's
        // earlier value in place.
        if (fee.unit == FeeUnit.CUSTOM) {
            if (fee is Fee.FeeData.Simple) {
                if (fee.minValue == Fee.NOT_SET || fee.value == Fee.NOT_SET) {
                    Presenter.setValue(errorSubject, Outcome.Empty)
                }
            } else if (fee is Fee.FeeData.Custom) {
                if (fee.minValue == Fee.NOT_SET || fee.maxValue == Fee.NOT_SET || fee.value == Fee.NOT_SET) {
                    Presenter.setValue(errorSubject, Outcome.Empty)
                }
            } else if (fee is Fee.FeeRequest) {
                if (fee.minValue == Fee.NOT_SET || fee.maxValue == Fee.NOT_SET) {
                    Presenter.setValue(errorSubject, Outcome.Empty)
                }
            } else if (fee is Fee.Basic && fee.value == -1) {
                Presenter.setValue(errorSubject, Outcome.Empty)
            } else if (fee is Fee.EthereumFee && fee.maxGasPrice.signum() == 0) {
                Presenter.setValue(errorSubject, Outcome.Empty)
            }
        }
    }

    fun onFeeChanged(fee: Fee) {
        // A null or false flag lets the fee through. For example, balanceInsufficient false and
        // errorSubject Idle forwards the fee, while Empty or Failure drops it.
        if (balanceInsufficient.value != true) {
            if (errorSubject.value is Outcome.Idle || errorSubject.value is Outcome.Detailed) {
                onFeeSelected(fee)
            }
        }
    }

    /**
     * WalletWithFee compares the balance with the fee alone; other coin wallets need amount plus fee (a token's
     * fee is left to the send's check of its coin's wallet). The casts to Money throw ClassCastException for any other total value.
     */
    fun updateBalanceState(wallet: Wallet, walletBalance: BigDecimal, fee: Fee, amount: BigDecimal) {
        // EvmErc20Token and TokenWallet always clear the flag here, whatever the balance.
        if (wallet !is EvmErc20Token && wallet !is TokenWallet) {
            if (wallet is WalletWithFee) {
                // Example: a fee of 0.002 against a balance of 0.001 compares above zero, so the
                // balance is marked insufficient.
                if ((fee.total.value as Money).amount.compareTo(walletBalance) > 0) {
                    Presenter.setValue(balanceInsufficient, true)
                } else {
                    Presenter.setValue(balanceInsufficient, false)
                }
            } else {
                // The amount is paid on top of the fee from the same balance
                val total = amount.add((fee.total.value as Money).amount)
                // Example: amount 1 plus fee 0.1 against a balance of 1.1 clears the flag. A
                // FeeUnitFee total marks it insufficient even when the balance covers the sum.
                if (walletBalance.compareTo(total) >= 0 && fee.total !is FeeTotal.FeeUnitFee) {
                    Presenter.setValue(balanceInsufficient, false)
                } else {
                    Presenter.setValue(balanceInsufficient, true)
                }
            }
        } else {
            // A token's fee is paid in its chain's coin, not from [walletBalance]: the send's check weighs it against that coin's wallet.
            Presenter.setValue(balanceInsufficient, false)
        }
    }

    /**
     * For each walletFlow value, builds a Single that reads the wallet from balanceSource and
     * flat-maps it through WalletFeeMapper. The resulting Fee reaches onFeeChanged on the main
     * thread, and errors go to the no-op logger.
     */
    open fun observeFeeSelection() {
        val actions = Presenter.observe(walletFlow)
        val mapper = object : ThrowingFunction<Unit, Any> {
            override fun apply(unit: Unit): Any {
                return SingleFlatMapping(
                    ObservableSingle(repository.balanceSource()),
                    WalletFeeMapper(this@FeeViewModel)
                )
            }
        }
        val feeObserver = ConsumerDisposable(
            object : ThrowingConsumer<Fee> {
                override fun accept(fee: Fee) {
                    onFeeChanged(fee)
                }
            },
            FeeSelectionErrorLogger
        )
        ObservableMapSingle(actions, mapper).subscribeOnIo().observeOnMain().subscribe(feeObserver)
        viewModelScope.add(feeObserver)
    }
}

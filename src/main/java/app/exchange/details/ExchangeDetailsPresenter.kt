package app.exchange.details

import app.errors.DefaultError
import app.exchange.model.AddressInfo
import app.exchange.model.DetailsState
import app.exchange.output.OutputHolder
import app.fee.FeeDescription
import app.options.OptionItem
import app.options.OrderRequest
import app.swap3.SwapController
import base.BasePresenter
import datastore.DataStoreGateway as Store
import io.noone.androidwallet.ScreenScope.Dependencies
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import option.OptionEntity
import resources.ResourcesRepository
import result.DataState
import result.OperationResult
import settings.SettingsStore as Settings
import wallet.Wallet

/**
 * The details sheet of an exchange option ([option], with the network fee [feeAmount] shown as
 * [feeDescription] tells): the subclass loads the option's details ([proceedAction], asking them with
 * [orderRequestHandler] and keeping them with [orderSaver]) into [state], which [orderSource] reads;
 * the sheet shows them ([item], [detailsState]) and its confirm button sends [createOrderAction].
 */
abstract class ExchangeDetailsPresenter<T : Any>(
    val feeAmount: BigDecimal,
    val feeDescription: FeeDescription,
    val resources: ResourcesRepository,
    val option: OptionEntity,
    val swapController: SwapController,
    val dependencies: Dependencies,
    val settings: Settings,
    val store: Store,
) : BasePresenter(), OutputHolder<OptionItem<T>, DetailsState> {

    /** The option's details as their load stands. */
    val state: com.jakewharton.rxrelay3.BehaviorRelay<DataState<OptionItem<T>>> =
        com.jakewharton.rxrelay3.BehaviorRelay.createDefault(DataState.Initial())

    override val item = state<OptionItem<T>>()
    override val detailsState = state(DetailsState.Initial)

    /** The sheet's confirm button: the order is made on the details shown. */
    val createOrderAction = action<Unit>()

    /** The order was made (it is SwapService's last order now). */
    val successEvent = command<Unit>()

    /** The order could not be made. */
    val failureEvent = command<Unit>()

    /** What was missing to make the order (the wallets, the amount or the details) is not known. */
    val errorCommand = command<DefaultError>()

    /** The asking of the option's details for [OrderRequest]: what it answered, or the failure. */
    abstract fun orderRequestHandler(): (OrderRequest) -> Single<DataState<OperationResult<OptionItem<T>>>>

    /** Loads the option's details into [state]. */
    abstract fun proceedAction(): () -> Unit

    /** The option's details as their load stands, again on every change. */
    abstract fun orderSource(): () -> Observable<DataState<OptionItem<T>>>

    /** Keeps the details loaded for the order. */
    abstract fun orderSaver(): (OptionItem<T>) -> Completable

    override fun onCreate() {
        disposables.add(orderSource()().observeOn(AndroidSchedulers.mainThread()).subscribe { loaded ->
            loaded.data?.let { item.accept(it) }
            detailsState.accept(
                when {
                    loaded.isLoading -> DetailsState.Loading
                    loaded.isError() -> DetailsState.Failed
                    loaded.hasValue() -> DetailsState.Shown
                    else -> DetailsState.Initial
                }
            )
        })
        proceedAction()()
    }

    /** The details as the server answered: kept with [orderSaver] when they came, else the failure. */
    fun saved(answer: DataState<OperationResult<OptionItem<T>>>): Single<DataState<OptionItem<T>>> {
        val result = answer.data
        return when (result) {
            is OperationResult.Success -> orderSaver()(result.value).toSingleDefault<DataState<OptionItem<T>>>(DataState.Data(result.value))
            is OperationResult.Failure -> Single.just(DataState.Error(result.error))
            null -> Single.just(DataState.Error(answer.error ?: NoSuchElementException("No details")))
        }
    }

    /** The details go back to nothing loaded. */
    fun resetDetails() = state.accept(DataState.Initial())

    /** The order is being made: the sheet shows its progress. */
    fun showProgress() = detailsState.accept(DetailsState.Ordering)

    /** The order was answered: the sheet shows the details again. */
    fun hideProgress() = detailsState.accept(if (state.value?.hasValue() == true) DetailsState.Shown else DetailsState.Initial)

    /** Where the exchange of [from]'s coin for [to]'s is paid out and refunded. */
    fun zipAddresses(from: Wallet, to: Wallet): Single<AddressInfo> = swapController.zipAddresses(from, to)
}

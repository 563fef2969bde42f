/*
 * Drives the floating-rate details sheet: it fetches the rate for the chosen provider again into
 * the shared state, and on the create-order action runs the chain that builds, sends and pays the
 * order. The proceed action takes the swap controller's current request, turns the matching rate
 * into option details and publishes Loading, then the result, through state. orderSaver writes
 * details into the swap service's orderStore, which the create-order chain reads back with the
 * send wallet and the input amount. That chain runs through the package's mapper classes in a
 * fixed order and ends in ResultConsumer, which fires successEvent or failureEvent for the
 * fragment.
 */
package app.ui.floatingdetails

import io.noone.androidwallet.ScreenScope.Dependencies
import wallets.WalletsRepository
import app.exchange.details.ExchangeDetailsPresenter
import app.fee.FeeDescription
import app.options.OptionDetails
import option.OptionEntity
import app.options.OptionItem
import app.options.OrderRequest
import presentation.PresentationModel
import resources.ResourcesRepository
import app.rx.observeOnMain
import settings.SettingsStore as Settings
import datastore.DataStoreGateway as Store
import result.DataState
import result.DataState as LoadableValue
import result.OperationResult
import app.swap.SwapPresenter
import app.swap3.ExchangeOrder
import app.swap3.SwapController
import app.swap3.SwapService
import android.util.Log
import app.rx.streams.RelayStreams
import app.swap.model.RateType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

class FloatingDetailsPresenter(
    val walletRepository: WalletsRepository,
    feeAmount: BigDecimal,
    feeDescription: FeeDescription,
    exchangeService: SwapService,
    swapController: SwapController,
    settings: Settings,
    resources: ResourcesRepository,
    option: OptionEntity,
    dependencies: Dependencies,
    store: Store,
    private val payment: SwapPresenter,
) : ExchangeDetailsPresenter<OptionDetails>(feeAmount, feeDescription, resources, option, swapController, dependencies, settings, store) {

    /**
     * The details load in flight, kept so that the next proceed can cancel it.
     */
    var detailsSubscription: Disposable? = null

    /**
     * Kept as properties so the mappers and ResultConsumer can reach the swap service through the
     * presenter.
     */
    val exchangeService = exchangeService

    /**
     * The swap controller, read for the current request, the send and receive wallets and the
     * input amount.
     */
    val priceRepository = swapController

    val settingsStore = settings

    /**
     * Returns a function, so each call makes a fresh rates request; a failed request comes back as
     * Failure inside Data, not as an error of the Single.
     */
    override fun orderRequestHandler(): (OrderRequest) -> Single<DataState<OperationResult<OptionItem<OptionDetails>>>> {
        // The rates are asked again: the option's details are the provider's rate for the same
        // exchange now (a floating rate moves).
        return { request ->
            exchangeService.rates(request.request).map<DataState<OperationResult<OptionItem<OptionDetails>>>> { rates ->
                val rate = rates.firstOrNull { RateType.of(it.provider) == request.provider && it.status == "SUCCESS" }
                // With rates [B FAILED, B SUCCESS] for provider B, the second is used, and with no
                // match the result is a Failure; an unparsable rate becomes null, and a missing or
                // unparsable fee becomes zero.
                DataState.Data(
                    if (rate == null) OperationResult.Failure(NoSuchElementException("No ${request.provider} rate"))
                    else OperationResult.Success(OptionItem(OptionDetails(
                        rate.id, request.request.from, request.request.to, BigDecimal(request.request.amount), BigDecimal(rate.amount),
                        rate.rate?.toBigDecimalOrNull(), rate.fee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    )))
                )
            }.onErrorReturn { DataState.Data(OperationResult.Failure(it)) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Handles the create-order action on the main thread
        val observable = PresentationModel.observable(createOrderAction).observeOnMain()
        // Each emission of the action starts one create-order run; the subscription is kept in
        // disposables.
        val disposable = observable.subscribe({ createOrder() }, ErrorLogger)
        disposables.add(disposable)
    }

    override fun proceedAction(): () -> Unit {
        return {
            // A load still running gives way to this one.
            detailsSubscription?.dispose()
            // Loading is published first, so observers see the old details replaced before the new
            // rate arrives.
            state.accept(DataState.Loading)
            // Only the controller's current request is taken; the work runs on io and the result
            // is published on the main thread, while an error resets the details and is logged.
            detailsSubscription = priceRepository.request.firstOrError()
                .flatMap { orderRequestHandler()(OrderRequest(it, option.details.provider)) }
                .flatMap { saved(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.accept(it) }, { resetDetails(); Log.i("FLOATING_DETAILS", "error: $it") })
                .also { disposables.add(it) }
        }
    }

    override fun orderSource(): () -> Observable<LoadableValue<OptionItem<OptionDetails>>> {
        return { RelayStreams.observe(state, state) }
    }

    /**
     * The write happens when the Completable is subscribed, not when the function is called;
     * WalletResultFlatMapper later reads the item from orderStore.
     */
    override fun orderSaver(): (OptionItem<OptionDetails>) -> Completable {
        return { item -> Completable.fromAction { exchangeService.orderStore.accept(DataState.Data(item)) } }
    }

    /**
     * Makes the order on the details shown: from the wallet paid out to, with the wallet sent from,
     * the amount and the details kept, to the server's answer; the order made is paid from the wallet sent from.
     */
    private fun createOrder() {
        // Progress is hidden by ResultConsumer on any result and by the error callback below.
        showProgress()
        // The receive wallet goes to WalletResultFlatMapper, which adds send wallet, input and
        // stored details; CreateOrderFlatMapper then sends the request, paid pays the order, and
        // the result is handled on the main thread.
        disposables.add(
            priceRepository.receiveWallet.firstOrError()
                .observeOn(Schedulers.io())
                .flatMap(WalletResultFlatMapper(this))
                .flatMap(CreateOrderFlatMapper(this))
                .flatMap { paid(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(this), { hideProgress(); failureEvent.accept(Unit) })
        )
    }

    /** [made], once the order it holds (when it holds one) is paid from the swap's wallet, as the form's submit pays its orders. */
    private fun paid(made: Any): Single<Any> {
        // Only a Data holding a Success holding an ExchangeOrder is paid; Loading, Error or
        // Failure pass through unchanged, and a payment error fails the chain, which fires
        // failureEvent.
        val order = ((made as? DataState.Data<*>)?.data as? OperationResult.Success<*>)?.data as? ExchangeOrder
        return if (order == null) Single.just(made) else payment.pay(order).map { made }
    }

    /**
     * Wraps an OperationResult in DataState.Data, as WrapSuccessMapper does; INSTANCE is one
     * shared instance.
     */
    class SuccessWrapper : Function<Any?, Any> {

        companion object {
            val INSTANCE = SuccessWrapper()
        }

        override fun apply(p1: Any?): Any {
            val result = p1 as OperationResult<*>
            return DataState.Data(result)
        }
    }
}

package app.ui.floatingdetails

import app.di.Dependencies
import app.dispatch.ExchangeDelegate
import app.exchange.details.ExchangeDetailsPresenter
import app.fee.FeeDescription
import app.options.OptionDetails
import option.OptionEntity
import app.options.OptionItem
import app.options.OrderRequest
import presentation.PresentationModel
import resources.ResourcesRepository
import app.rx.observeOnMain
import app.settings.Settings
import app.settings.Store
import result.DataState
import app.state.LoadableValue
import result.OperationResult
import app.swap3.SwapController
import app.swap3.SwapService
import app.ui.claim.OrderCompletableFunction
import app.ui.consumers.PresenterConsumer
import app.ui.details.DetailsFunction
import app.ui.effects.SwitchedInvoker
import app.ui.effects.SwitchedProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/**
 * Presenter for floating option details. It exposes the swap service, controller and settings to
 * the mapper and consumer classes in this package.
 */
class FloatingDetailsPresenter(
    val walletRepository: ExchangeDelegate,
    feeAmount: BigDecimal,
    feeDescription: FeeDescription,
    exchangeService: SwapService,
    swapController: SwapController,
    settings: Settings,
    resources: ResourcesRepository,
    option: OptionEntity,
    dependencies: Dependencies,
    store: Store
) : ExchangeDetailsPresenter<OptionDetails>(feeAmount, feeDescription, resources, option, swapController, dependencies, settings, store) {

    var detailsSubscription: Disposable? = null

    /**
     * Public so the mappers and ResultConsumer can read it. priceRepository is the same
     * SwapController that is passed to the superclass.
     */
    val exchangeService = exchangeService

    val priceRepository = swapController

    val settingsStore = settings

    override fun orderRequestHandler(): (OrderRequest) -> Single<DataState<OperationResult<OptionItem<OptionDetails>>>> {
        return DetailsFunction(this, 1)
    }

    override fun onCreate() {
        // The superclass setup runs before this subscription is added.
        super.onCreate()
        // Handles the create-order action on the main thread
        val observable = PresentationModel.observable(createOrderAction).observeOnMain()
        // An error ends this subscription, so later createOrderAction events go unhandled.
        // ErrorLogger only keeps the error away from the global handler.
        val disposable = observable.subscribe(PresenterConsumer(this, 5), ErrorLogger)
        // Added to disposables so it is released together with the presenter's other
        // subscriptions.
        disposables.add(disposable)
    }

    override fun proceedAction(): () -> Unit {
        return SwitchedInvoker(this, 1)
    }

    override fun orderSource(): () -> Observable<LoadableValue<OptionItem<OptionDetails>>> {
        return SwitchedProvider(this, 1)
    }

    override fun orderSaver(): (OptionItem<OptionDetails>) -> Completable {
        return OrderCompletableFunction(this, 4)
    }

    /**
     * Performs the same mapping as WrapSuccessMapper, turning every OperationResult into Data. A
     * single INSTANCE is shared because the class holds no state.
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

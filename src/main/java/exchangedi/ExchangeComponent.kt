package exchangedi

import app.dispatch.SwapRepository
import app.swap.SwapPresenter
import app.store.SwapEntityStore
import app.swap3.QuoteService
import app.swap3.SwapController
import app.swap3.SwapService
import app.wallet3.AssetMapper
import app.wallet3.RouteService
import app.wallet6.AppComponent
import resources.ResourcesRepository

/**
 * What the exchange form (exchange.ExchangeFragment) gives the sheets it hosts: its service, resources,
 * the payment of its orders ([swapPresenter]) and the swap it makes ([swapController], the one paid from).
 */
class ExchangeComponent(val swapService: SwapService, val resources: ResourcesRepository, val swapPresenter: SwapPresenter) {

    val swapController: SwapController get() = swapPresenter.program

    /** The form's component on the app's pieces: the order is paid from the user's wallet through the app's send path. */
    constructor(app: AppComponent) : this(app, SwapController(app.walletRepositoryProvider.get()))

    private constructor(app: AppComponent, swap: SwapController) : this(
        app.swapServiceProvider.get(), app.resourcesRepositoryProvider.get(),
        SwapPresenter(
            SwapRepository(app.analyticsProvider.get()), AssetMapper(), SwapEntityStore(), swap,
            QuoteService(app.getFeeUseCaseProvider.get()),
            RouteService(app.swapServiceProvider.get(), app.walletRepositoryProvider.get(), swap, app.transactionBroadcasterProvider.get(), app.resourcesRepositoryProvider.get()),
            app.resourcesRepositoryProvider.get()
        )
    )
}

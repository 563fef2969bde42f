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

/** What the exchange form (exchange.ExchangeFragment) gives the sheets it hosts, and the submit of its order ([swapPresenter]). */
class ExchangeComponent(val swapService: SwapService, val resources: ResourcesRepository, val swapPresenter: SwapPresenter) {

    /** The form's component on the app's pieces: the order is paid from the user's wallet through the app's send path. */
    constructor(app: AppComponent) : this(
        app.swapServiceProvider.get(), app.resourcesRepositoryProvider.get(),
        SwapPresenter(
            SwapRepository(app.analyticsProvider.get()), AssetMapper(), SwapEntityStore(), SwapController(app.walletRepositoryProvider.get()),
            QuoteService(app.getFeeUseCaseProvider.get()),
            RouteService(app.swapServiceProvider.get(), app.walletRepositoryProvider.get(), app.transactionBroadcasterProvider.get(), app.resourcesRepositoryProvider.get()),
            app.resourcesRepositoryProvider.get()
        )
    )
}

/*
 * Builds the market screen's presenter: ComponentProvider of kind 0 wraps the app's graph in a
 * MarketComponent, whose inject gives the fragment a new HomeViewModel made from that graph's
 * providers. Any other kind throws IllegalArgumentException.
 */
package app.market

import app.market.items.MarketItemMapper
import io.noone.androidwallet.App

/** The market screen's dependencies: [inject] gives the fragment its presenter. */
internal class MarketComponent(private val graph: app.wallet6.AppComponent) {

    fun inject(fragment: MarketFragment) {
        // One resources instance is fetched and passed both to the item mapper and to the
        // presenter.
        val resources = graph.resourcesRepositoryProvider.get()
        fragment.pm = HomeViewModel(
            graph.walletRepositoryProvider.get(),
            MarketItemMapper(resources),
            resources,
            graph.analyticsProvider.get(),
            graph.marketListSourceProvider.get(),
            graph.fiatCurrencyGatewayProvider.get(),
            graph.dataStoreGatewayProvider.get(),
        )
    }
}

/** Kind 0: builds the market screen's component from the app's graph. */
internal class ComponentProvider(private val fragment: MarketFragment, private val kind: Int) : () -> MarketComponent {
    override fun invoke(): MarketComponent = when (kind) {
        // Each call builds a new component; this class keeps none.
        0 -> MarketComponent(App.appComponent)
        else -> throw IllegalArgumentException("ComponentProvider kind $kind")
    }
}

package component

import app.buy.providers.BuyProvidersPm
import app.buy.providers.ProvidersFragment
import app.buy2.di.BuyHostComponent
import app.exchange.flow.ExchangeRouter
import app.navigation.ExchangeNavigator

/** The providers screen's graph, on the buy's [host] component: its presenter, sharing the buy's offers and choice. */
class ProvidersComponent(private val host: BuyHostComponent) {

    fun inject(fragment: ProvidersFragment) {
        val router = ExchangeRouter()
        fragment.pm = BuyProvidersPm(host.providerModel, ExchangeNavigator(), router, host.repository, host.providerSource)
            .also(router::attach)
    }
}

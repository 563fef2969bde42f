/*
 * Builds the buy screen's presenter from the host's shared buy graph and app-wide providers, and
 * hands it to the fragment. Each inject call makes a new ExchangeViewModel and router. The
 * presenter's screen params are set to the host's entry point. The router is then attached, so the
 * presenter and its router refer to each other.
 */
package app.buy2.di

import app.buy2.BuyFragment
import app.buy2.ExchangeViewModel
import app.exchange.args.ExchangeArgs
import app.exchange.domain.QuoteMapper
import app.exchange.flow.ExchangeRouter
import app.navigation.ExchangeNavigator
import io.noone.androidwallet.App

/** The buy screen's graph, on its host's [host] component: its presenter. */
class BuyComponent private constructor(private val host: BuyHostComponent) {

    /**
     * The repository, rates, cache and config come from host, so this presenter shares them with
     * the host's dialogs and providers screen.
     */
    fun inject(fragment: BuyFragment) {
        val app = App.appComponent
        val resources = app.resourcesRepositoryProvider.get()
        val router = ExchangeRouter()
        fragment.pm = ExchangeViewModel(
            host.entryPoint, ExchangeNavigator(), resources, host.repository, app.analyticsLogger(),
            QuoteMapper(host.repository, resources), host.ratesRepository, app.analyticsTrackerProvider.get(), host.cache,
            app.settingsStoreProvider.get(), host.config, router
        ).also {
            it.screenParams = ExchangeArgs.Params(host.entryPoint)
            // The router is attached only here because it is passed into the presenter's
            // constructor before the presenter exists.
            router.attach(it)
        }
    }

    companion object {
        /**
         * The private constructor makes this the only way to build one.
         */
        fun create(host: BuyHostComponent): BuyComponent = BuyComponent(host)
    }
}

package app.buy2.di

import app.buy2.data.PayProviderSource
import app.cache.ExchangeCache
import app.exchange.config.ExchangeConfig
import app.exchange.data.ExchangeRatesRepository
import app.exchange.data.ExchangeRepository
import component.ProvidersComponent
import domain.ProviderModel
import entrypoint.BuyEntryPoint
import io.noone.androidwallet.App

/**
 * One buy's graph, kept by its host (app.buy2.host.BuyHostFragment) and shared by the buy screen,
 * its dialogs and the providers screen: the buy form, the providers' offers and the one chosen.
 */
class BuyHostComponent(val entryPoint: BuyEntryPoint) {

    val cache = ExchangeCache()

    val config = ExchangeConfig(defaultFiat = "usd", defaultCurrency = "btc")

    val repository = ExchangeRepository(App.appComponent.payApiProvider.get(), cache, config, App.appComponent.walletRepositoryProvider.get())

    val providerSource = PayProviderSource(App.appComponent.payApiProvider.get(), repository)

    val providerModel = ProviderModel(providerSource)

    val ratesRepository = ExchangeRatesRepository(providerSource, providerModel)

    fun providersComponent(): ProvidersComponent = ProvidersComponent(this)
}

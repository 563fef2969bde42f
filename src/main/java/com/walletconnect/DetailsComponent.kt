package com.walletconnect

import api.PriceApiService
import app.wallet6.AppComponent
import coins.MarketCoin
import io.noone.androidwallet.ui.market.about.details.DetailsScreen

/**
 * The coin-details screen's component: from the scope's core, data and market dependencies it
 * builds the screen's view model (once) for the coin the screen was opened with.
 */
class DetailsComponent(
    private val core: AppComponent,
    private val data: AppComponent,
    private val market: AppComponent,
    private val module: DetailsModule,
) {
    private var viewModel: DetailsViewModel? = null

    fun attach(screen: DetailsScreen) {
        screen.pm = viewModel ?: module.provideViewModel(screen.requireArguments().getParcelable(DetailsScreen.ARG_COIN)!!, core, data, market)
            .also { viewModel = it }
    }
}

class DetailsModule {

    fun provideViewModel(coin: MarketCoin, core: AppComponent, data: AppComponent, market: AppComponent): DetailsViewModel =
        DetailsViewModel(
            coin,
            data.coinsApiProvider.get(),
            market.apiRetrofitProvider.get().create(PriceApiService::class.java),
            core.fiatCurrencyGatewayProvider.get(),
            core.resourcesRepositoryProvider.get(),
        )
}

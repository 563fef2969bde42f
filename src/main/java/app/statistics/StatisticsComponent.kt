/*
 * Builds the statistics presenter from the app component's providers and sets it on the fragment,
 * which has no presenter until inject has run.
 */
package app.statistics

import analytics.StatisticsLimitTracker
import app.alerts.data.AssetsGateway
import app.limits.GetSendDailyLimitUseCase
import app.price.di.FiatCurrencyFactory
import app.wallet6.AppComponent
import ui.ServiceHolder
import usecases.PriceProvider
import usecases.SyncEvmWalletUseCase

/** The statistics screen's graph: its presenter on the app's wallets, stored assets, limit and server. */
class StatisticsComponent(private val appComponent: AppComponent) {

    fun inject(fragment: StatisticsFragment) {
        // One wallet repository is fetched and given both to the presenter and to the price
        // provider, so the two read the same wallets.
        val wallets = appComponent.walletRepositoryProvider.get()
        fragment.pm = StatisticsPresenter(
            StatisticsLimitTracker(appComponent.analytics()),
            wallets,
            appComponent.settingsStoreProvider.get(),
            FiatCurrencyFactory(appComponent.fiatCurrencyGatewayProvider.get()),
            GetSendDailyLimitUseCase(appComponent.profileRepositoryProvider.get()),
            PriceProvider(wallets, appComponent.coinsApiProvider.get(), appComponent.configWalletId()),
            SyncEvmWalletUseCase(AssetsGateway(appComponent.assetDaoProvider)),
            ServiceHolder(appComponent.resourcesRepositoryProvider.get())
        )
    }
}

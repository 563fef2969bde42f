/*
 * Assembles an AccountModel on each get call by pulling every dependency from its provider or
 * holder, casting the untyped factories to concrete types, and passing the results to the
 * constructor. The module field is not read here.
 */
package app.di.factories

import analytics.AssetClickTracker
import dagger.internal.Factory
import app.di.InstanceHolder
import app.flow2.AccountModel
import app.flow2.AccountScreen
import javax.inject.Provider
import app.loader.LoaderFunction
import app.loader.LoaderFunctionFactory
import app.params.AnalyticsParams
import resources.ResourcesRepository
import settings.SettingsStore
import app.wallet.domain.WalletController
import app.wallet10.GetAllWalletsUseCase
import ui.inbox.AddWalletMapper

class WalletViewModelFactory(
    val module: FactoriesModule,
    val assetsAnalyticsProvider: Factory<*>,
    val syncManagerProvider: Provider<SettingsStore>,
    val addWalletMapperProvider: Factory<*>,
    val getAllWalletsUseCaseProvider: Factory<*>,
    val walletListMapper: LoaderFunctionFactory,
    val resourcesRepositoryProvider: Provider<ResourcesRepository>,
    val walletControllerProvider: Provider<WalletController>,
    val analyticsParamProvider: Factory<*>,
    val defaultTabProvider: InstanceHolder,
) : Factory<AccountModel?> {
    override fun get(): AccountModel {
        // Dependencies are resolved in this fixed order before the model is built.
        val assetsAnalytics = assetsAnalyticsProvider.get() as AssetClickTracker
        val syncManager = syncManagerProvider.get()
        val addWalletMapper = addWalletMapperProvider.get() as AddWalletMapper
        val getAllWalletsUseCase = getAllWalletsUseCaseProvider.get() as GetAllWalletsUseCase
        // The loader function is the only dependency cast to a nullable type, so a null from this
        // factory reaches the model unchanged.
        val loaderFunction = walletListMapper.get() as LoaderFunction?
        val resourcesRepository = resourcesRepositoryProvider.get()
        val walletController = walletControllerProvider.get()
        val analyticsParams = analyticsParamProvider.get() as AnalyticsParams
        val defaultTab = defaultTabProvider.value as AccountScreen.AddressSource
        // The argument order differs from the order in which dependencies are resolved: the use
        // case comes before the mapper, and the loader function comes after the controller.
        return AccountModel(
            assetsAnalytics,
            syncManager,
            getAllWalletsUseCase,
            addWalletMapper,
            resourcesRepository,
            walletController,
            loaderFunction,
            analyticsParams,
            defaultTab
        )
    }
}

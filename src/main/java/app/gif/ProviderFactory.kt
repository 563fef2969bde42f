/*
 * Builds view models on demand for dependency injection. Each constructor fixes the index and
 * stores its dependency providers into shared fields, and get() reads those fields back under the
 * casts that fit that mode. The first constructor leads to a HomeViewModel and the second to a
 * SendConfirmViewModel. So one field holds a different provider type in each mode, and a field's
 * name does not tell what it yields. Each get() call asks the current mode's providers for their
 * instances again and returns a new view model.
 */
package app.gif

import app.analytics.MarketAnalyticInteractor
import app.assets.AssetsGateway
import app.external.ExternalActionProvider
import send.result.GetAllTxUseCase
import app.interactor.MarketInteractor
import app.interactor.WalletSelectionStore
import app.mapper.LoaderFunction
import app.market.HomeViewModel
import app.module.SendConfirmModule
import app.repository2.ChainDataSource
import resources.ResourcesRepository
import app.send.TransferRequestFactory
import app.send.TransferRequestFactoryProvider
import settings.SettingsStore
import app.state.MarketListState
import app.wallet.domain.WalletController
import wallets.WalletsRepository
import ripple.send.AssetDataSource
import ripple.send.AssetDataSourceFactory
import ui.send.confirm.SendConfirmViewModel
import java.math.BigDecimal

/**
 * Implements Provider<Any?>, so callers receive an untyped instance and must cast it to the view
 * model that the chosen constructor implies.
 */
class ProviderFactory : javax.inject.Provider<Any?> {

    // selects which view model get() builds
    val index: Int
    val analyticsProvider: javax.inject.Provider<*>
    val syncManagerProvider: javax.inject.Provider<*>
    val listMapperProvider: javax.inject.Provider<*>
    val externalActionProvider: javax.inject.Provider<*>
    val resourcesProvider: javax.inject.Provider<*>
    /**
     * Typed Any rather than Provider because the first constructor stores a MarketModule here and
     * the second a dagger Factory; only the send-confirm branch reads it.
     */
    val walletControllerProvider: Any
    val marketInteractorProvider: javax.inject.Provider<*>
    val marketDetailsProvider: javax.inject.Provider<*>
    val assetDetailsProvider: javax.inject.Provider<*>
    val assetsGatewayProvider: javax.inject.Provider<*>
    val walletsRepositoryProvider: javax.inject.Provider<*>

    /**
     * Home mode: parameter names do not match the fields they fill. For example,
     * availableDataSourceProvider lands in marketInteractorProvider and is later cast to
     * ChainDataSource, so trace each argument through the assignments below before reordering
     * them.
     */
    constructor(
        gifDrawableEncoder: MarketModule,
        analyticsFactory: javax.inject.Provider<*>,
        valueProvider: javax.inject.Provider<*>,
        listMapperFactory: javax.inject.Provider<*>,
        externalActionFactory: javax.inject.Provider<*>,
        resourcesProvider: javax.inject.Provider<*>,
        availableDataSourceProvider: javax.inject.Provider<*>,
        marketAnalyticInteractorProvider: javax.inject.Provider<*>,
        marketListMapperProvider: javax.inject.Provider<*>,
        walletSelectionStoreProvider: javax.inject.Provider<*>,
        assetGatewayProvider: javax.inject.Provider<*>,
    ) {
        // Index 0 sends get() down the HomeViewModel branch.
        this.index = HOME_VIEW_MODEL_INDEX
        this.walletControllerProvider = gifDrawableEncoder
        this.analyticsProvider = analyticsFactory
        this.syncManagerProvider = valueProvider
        this.listMapperProvider = listMapperFactory
        this.externalActionProvider = externalActionFactory
        this.resourcesProvider = resourcesProvider
        this.marketInteractorProvider = availableDataSourceProvider
        this.marketDetailsProvider = marketAnalyticInteractorProvider
        this.assetDetailsProvider = marketListMapperProvider
        this.walletsRepositoryProvider = walletSelectionStoreProvider
        this.assetsGatewayProvider = assetGatewayProvider
    }

    /**
     * Send-confirm mode: the last two providers are kept in externalActionProvider and
     * resourcesProvider, which get() reads as ExternalActionProvider and SettingsStore.
     */
    constructor(
        dependencies: SendConfirmModule,
        analyticsFactory: javax.inject.Provider<*>,
        syncManagerProvider: javax.inject.Provider<*>,
        listMapperProvider: javax.inject.Provider<*>,
        walletControllerProvider: dagger.internal.Factory<*>,
        marketInteractorProvider: dagger.internal.Factory<*>,
        marketDetailsProvider: dagger.internal.Factory<*>,
        assetDetailsProvider: dagger.internal.Factory<*>,
        assetsGatewayProvider: AssetDataSourceFactory,
        demographicsTypeProvider: TransferRequestFactoryProvider,
        pushAnalyticsProvider: javax.inject.Provider<*>,
        additionalAnalyticsProvider: javax.inject.Provider<*>,
    ) {
        // Index 1 falls into the else branch of get(), which is the only index these constructors
        // give that reaches it.
        this.index = SEND_CONFIRM_VIEW_MODEL_INDEX
        this.analyticsProvider = analyticsFactory
        this.syncManagerProvider = syncManagerProvider
        this.listMapperProvider = listMapperProvider
        // These four instance factories are kept whole, not fetched. get() reads their instances
        // directly.
        this.walletControllerProvider = walletControllerProvider
        this.marketInteractorProvider = marketInteractorProvider
        this.marketDetailsProvider = marketDetailsProvider
        this.assetDetailsProvider = assetDetailsProvider
        this.walletsRepositoryProvider = demographicsTypeProvider
        this.assetsGatewayProvider = assetsGatewayProvider
        this.externalActionProvider = pushAnalyticsProvider
        this.resourcesProvider = additionalAnalyticsProvider
    }

    /**
     * A provider that yields the wrong type makes the matching cast throw ClassCastException at
     * build time rather than at construction.
     */
    override fun get(): Any? =
        when (index) {
            HOME_VIEW_MODEL_INDEX -> {
                val analytics = analyticsProvider.get() as MarketAnalyticInteractor
                val balanceSync = syncManagerProvider.get() as SettingsStore
                val walletsMapper = listMapperProvider.get() as LoaderFunction
                val paymentsInteractor = externalActionProvider.get() as MarketInteractor
                val resources = resourcesProvider.get() as ResourcesRepository

                // Cast to ChainDataSource, GetAllTxUseCase and WalletSelectionStore despite what
                // the field names suggest.
                val marketInteractor = marketInteractorProvider.get() as ChainDataSource
                val marketAnalyticInteractor = marketDetailsProvider.get() as GetAllTxUseCase
                val marketListMapper = assetDetailsProvider.get() as WalletSelectionStore

                val walletSelectionStore = walletsRepositoryProvider.get() as WalletsRepository
                val assetGateway = assetsGatewayProvider.get() as AssetsGateway

                // The constructor takes these in its own order, not the order they were fetched,
                // and a fresh MarketListState is created for every built view model.
                HomeViewModel(
                    balanceSync,
                    paymentsInteractor,
                    walletsMapper,
                    resources,
                    analytics,
                    marketInteractor,
                    marketAnalyticInteractor,
                    marketListMapper,
                    walletSelectionStore,
                    assetGateway,
                    MarketListState()
                )
            }
            else -> {
                // In this mode analyticsProvider yields a WalletController and listMapperProvider
                // a String, unlike in the home branch.
                val analytics = analyticsProvider.get() as WalletController
                val syncManager = syncManagerProvider.get() as ResourcesRepository
                val additionalAnalytics = listMapperProvider.get() as String

                // assetId is the instance this factory holds.
                val walletController = walletControllerProvider as dagger.internal.Factory<*>
                val assetId = walletController.get() as String

                val marketInteractor = marketInteractorProvider as dagger.internal.Factory<*>
                val marketAnalytics = marketDetailsProvider as dagger.internal.Factory<*>
                val marketResourcesRepository = assetDetailsProvider as dagger.internal.Factory<*>
                // The second and third factories yield the two BigDecimal values, and the fourth
                // yields a possibly null Long.
                val typed = marketInteractor.get() as BigDecimal
                val amount = marketAnalytics.get() as BigDecimal
                val fees = marketResourcesRepository.get() as Long?
                val feesLong = fees as Long
                val assetsGateway = assetsGatewayProvider as AssetDataSourceFactory

                val assetDataSource = assetsGateway.get() as AssetDataSource
                val pushFactory = walletsRepositoryProvider as TransferRequestFactoryProvider
                val proAction = pushFactory.get() as TransferRequestFactory
                val pushAnalytics = externalActionProvider.get() as ExternalActionProvider
                val additionalSyncManager = resourcesProvider.get() as SettingsStore

                // a value of -1 or below is passed on as null
                val gasLimit = if (feesLong <= GAS_LIMIT_THRESHOLD) null else fees

                // typed and amount pass through unchanged, while gasLimit carries either the
                // factory's Long or null.
                SendConfirmViewModel(
                    proAction,
                    pushAnalytics,
                    additionalSyncManager,
                    analytics,
                    syncManager,
                    additionalAnalytics,
                    assetId,
                    typed,
                    amount,
                    gasLimit,
                    assetDataSource
                )
            }
        }

    companion object {
        const val HOME_VIEW_MODEL_INDEX = 0
        const val SEND_CONFIRM_VIEW_MODEL_INDEX = 1
        /**
         * Worked values: -5 and -1 give a null gasLimit, while 0 and 21000 pass through unchanged.
         */
        const val GAS_LIMIT_THRESHOLD = -1L
    }
}

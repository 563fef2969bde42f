/*
 * Builds a new BrareNiaViewModel from five providers on every get request. Each provider is asked
 * once per request. The encodingUtils argument is not kept as a property.
 */
package app.market.util

import Cg.Settings
import Cg.SettingsProvider
import I3.BrareNiaResourcesFactory
import dagger.internal.Factory
import javax.inject.Provider
import Y2.AssetsGateway
import app.brarenia.BrareNiaResources
import app.brarenia.BrareNiaViewModel
import de.MarketInteractor
import le.AssetProvider

class MarketRepositoryFactory(
    encodingUtils: EncodingUtils,
    val marketInteractorProvider: Factory<MarketInteractor>,
    val mapperProvider: BrareNiaResourcesFactory,
    val settingsProvider: SettingsProvider,
    val assetsGatewayProvider: Provider<AssetsGateway>,
    val assetProviderSource: Factory<AssetProvider>
) : Factory<BrareNiaViewModel> {
    /**
     * Returns a new BrareNiaViewModel per call; the resources and settings casts throw if the
     * providers return other types.
     */
    override fun get(): BrareNiaViewModel {
        // Kotlin evaluates arguments left to right, so the providers are called in this order on
        // every get.
        return BrareNiaViewModel(
            marketInteractorProvider.get(),
            mapperProvider.get() as BrareNiaResources,
            settingsProvider.get() as Settings,
            assetsGatewayProvider.get(),
            assetProviderSource.get()
        )
    }
}

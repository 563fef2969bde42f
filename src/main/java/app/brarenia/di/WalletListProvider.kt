/*
 * Builds a new WalletListLoader on each get from the current values of four providers; the two
 * typed only as Factory are cast to GetAllWalletsUseCase and WalletItemMapper, so a factory
 * yielding another type throws ClassCastException here.
 */
package app.brarenia.di

import app.brarenia.domain.WalletItemMapper
import app.brarenia.domain.WalletListLoader
import app.fiat.FiatCurrencyGateway
import javax.inject.Provider
import dagger.internal.Factory
import resources.ResourcesRepository
import app.wallet10.GetAllWalletsUseCase

class WalletListProvider(
    val owner: BrareNiaModule,
    val getAllWalletsUseCaseProvider: Factory,
    val resourcesRepositoryProvider: Provider<ResourcesRepository>,
    val fiatCurrencyGatewayProvider: Provider<FiatCurrencyGateway>,
    val mapperProvider: Factory,
) : Factory {
    override fun get(): Any =
        WalletListLoader(
            (getAllWalletsUseCaseProvider.get() as GetAllWalletsUseCase),
            resourcesRepositoryProvider.get(),
            fiatCurrencyGatewayProvider.get(),
            (mapperProvider.get() as WalletItemMapper),
        )
}

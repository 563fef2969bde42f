/*
 * Builds one of two objects on each call to get, chosen by kind: kind 0 makes a WalletItemMapper
 * from the repository that resourcesProvider yields, and any other kind makes a WalletLookup.
 */
package app.brarenia.di

import app.brarenia.domain.WalletItemMapper
import javax.inject.Provider
import dagger.internal.Factory
import app.inject.factory.WalletKey
import app.lookup.WalletLookup
import resources.ResourcesRepository
import app.resources.di.ResourcesModule

/**
 * kind 0 needs module to be a BrareNiaModule, and any other kind needs a
 * ResourcesModule.Holder.
 */
class ServiceProvider(
    val module: Any,
    val resourcesProvider: Provider<*>,
    val kind: Int,
) : Factory {
    override fun get() =
        when (kind) {
            0 -> {
                val resourcesRepository = (resourcesProvider.get() as ResourcesRepository)
                (module as BrareNiaModule).run {
                    WalletItemMapper(resourcesRepository)
                }
            }
            else -> {
                // In this branch resourcesProvider is never called; it is cast to WalletKey only
                // to read its identifier, and the repository comes from the Holder instead.
                val resourcesRepository = (module as ResourcesModule.Holder).resources.resourcesRepository()
                WalletLookup(
                    resourcesRepository,
                    (resourcesProvider as WalletKey).identifier,
                )
            }
        }
}

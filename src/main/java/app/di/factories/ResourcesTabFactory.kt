/*
 * Builds a ResourcesTab on each get call from a fresh ResourcesRepository and the holder's value,
 * which must be an AccountScreen.AddressSource or the cast throws.
 */
package app.di.factories

import dagger.internal.Factory
import app.di.InstanceHolder
import app.flow2.AccountScreen
import javax.inject.Provider
import resources.ResourcesRepository
import app.tabs.ResourcesTab

class ResourcesTabFactory(
    val module: FactoriesModule,
    val resourcesRepositoryProvider: Provider<ResourcesRepository>,
    val defaultTabProvider: InstanceHolder,
) : Factory<ResourcesTab?> {
    override fun get(): ResourcesTab {
        return ResourcesTab(resourcesRepositoryProvider.get(), defaultTabProvider.value as AccountScreen.AddressSource)
    }
}

/*
 * Acts as a Provider that builds a new FilterActivityMapper on every get(), passing the repository
 * it takes from the injected provider.
 */
package app.di.providers4

import app.mnemonic.AppModule
import mapper.FilterActivityMapper
import resources.ResourcesRepository

class ResourcesMapperProvider(
        private val module: AppModule,
        private val getResourcesRepositoryProvider: javax.inject.Provider<ResourcesRepository>
) : javax.inject.Provider<FilterActivityMapper> {
    override fun get(): FilterActivityMapper = FilterActivityMapper(getResourcesRepositoryProvider.get())
}

package app.di.providers4

import app.mnemonic.AppModule
import mapper.FilterActivityMapper
import resources.ResourcesRepository

class ResourcesMapperProvider(
        private val module: AppModule,
        private val getResourcesRepositoryProvider: Un.a_2<ResourcesRepository>
) : I8.c_2<FilterActivityMapper> {
    /**
     * Each call creates a new mapper, and no instance is cached.
     */
    override fun get(): FilterActivityMapper = FilterActivityMapper(getResourcesRepositoryProvider.get())
}

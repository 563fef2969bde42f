package app.di.factories

import dagger.internal.Factory
import resources.ResourcesRepository
import send.validation.ResourcesHolder
import javax.inject.Provider

/** Builds the holder of the texts the send checks read; each get() returns a new one. */
class SendValidatorFactory(
    @JvmField val resourcesProvider: Provider<ResourcesRepository>,
) : Factory<ResourcesHolder> {
    override fun get(): ResourcesHolder = ResourcesHolder(resourcesProvider.get())
}

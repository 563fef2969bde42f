package app.di.factories

import dagger.internal.Factory
import resources.ResourcesRepository
import send.validation.ValidationErrorMapper
import javax.inject.Provider

/** Builds the mapper of a send's validation errors to their texts; each get() returns a new one. */
class ValidationErrorMapperFactory(
    @JvmField val resourcesProvider: Provider<ResourcesRepository>,
) : Factory<ValidationErrorMapper> {
    override fun get(): ValidationErrorMapper = ValidationErrorMapper(resourcesProvider.get())
}

/*
 * A dependency-injection factory that builds one of several services from a single injected
 * provider. The position fixed at construction selects which service. Each get call reads the
 * provider again and casts its value to the type that position expects.
 */
package app.wallet3

import analytics.AnalyticsService
import app.api.valvonor.ValvoNorApi
import credentials.CredentialDao
import valvonor.ValvoNorRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import io.noone.androidwallet.data.database.AppDatabase
import javax.inject.Provider
import preferences.PreferencesRepository
import storage.AppStorage
import tracking.AnalyticsHolder

class ProviderFactory(
        private val dependency: Provider<*>,
        private val position: Int
) : Factory<Any> {

    /**
     * The module argument is ignored; only the provider and the position are kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(module: Any?, dependency: Provider<*>, position: Int) : this(dependency, position)

    override fun get(): Any {
        // Position 1 returns the database's wallet DAO and fails if it is null. Any position
        // outside 0 to 3 builds a PreferencesRepository.
        return when (position) {
            0 -> CredentialsExistenceSource(dependency.get() as CredentialDao)
            1 -> Preconditions.checkNotNullFromProvides((dependency.get() as AppDatabase).walletDao())
            2 -> AnalyticsHolder(dependency.get() as AnalyticsService)
            3 -> ValvoNorRepository(dependency.get() as ValvoNorApi)
            else -> PreferencesRepository(dependency.get() as AppStorage)
        }
    }
}

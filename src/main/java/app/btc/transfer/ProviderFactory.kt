/*
 * Provider that builds one of four objects, chosen by an integer kind, from the value of a wrapped
 * provider. Each get() asks the wrapped provider again. Kinds 0, 2 and the default wrap that value
 * in a new holder object on every call, while kind 1 returns the database's user DAO.
 */
package app.btc.transfer

import app.analytics.AnalyticsHolder
import datasource.SessionCodec
import modules.DatabaseModule
import resources.ResourcesRepository
import app.resources.ui.ResourcesHolder
import app.settings.AnalyticsSettings
import io.noone.androidwallet.data.database.AppDatabase

class ProviderFactory(private val provider: javax.inject.Provider<*>, private val kind: Int) : javax.inject.Provider<Any> {

    /**
     * Kind is fixed to 1, so this form always yields the user DAO.
     */
    constructor(database: DatabaseModule, appDatabaseProvider: javax.inject.Provider<*>) : this(
        appDatabaseProvider,
        1
    )

    override fun get(): Any {

        when (kind) {
            0 -> {
                val gateway = provider.get() as SessionCodec
                return ModernBtcHolder(gateway)
            }

            1 -> {
                val database = provider.get() as AppDatabase
                val userDao = database.userDao()
                // This Dagger check throws NullPointerException if the database returns a null
                // DAO.
                dagger.internal.Preconditions.checkNotNullFromProvides(userDao)
                return userDao
            }

            2 -> {
                val settings = provider.get() as AnalyticsSettings

                return AnalyticsHolder(settings)
            }

            else -> {
                val networkHolder = provider.get() as ResourcesRepository
                val mainViewModel = ResourcesHolder(networkHolder)
                mainViewModel.resourcesRepository = networkHolder
                return mainViewModel
            }
        }

    }
}
